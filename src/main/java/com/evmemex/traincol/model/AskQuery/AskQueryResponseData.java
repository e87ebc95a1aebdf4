/*
 * Gson model mapping the JSON keys query_id and query_question onto two fields, each with a getter
 * and setter.
 */
package com.evmemex.traincol.model.AskQuery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AskQueryResponseData {

    /**
     * Boxed Integer, so a missing or null query_id stays null rather than becoming 0.
     */
    @SerializedName("query_id")
    @Expose
    private Integer queryId;
    @SerializedName("query_question")
    @Expose
    private String queryQuestion;

    public Integer getQueryId() {
        return queryId;
    }

    public void setQueryId(Integer queryId) {
        this.queryId = queryId;
    }

    public String getQueryQuestion() {
        return queryQuestion;
    }

    public void setQueryQuestion(String queryQuestion) {
        this.queryQuestion = queryQuestion;
    }

}
