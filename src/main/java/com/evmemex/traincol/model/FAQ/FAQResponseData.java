/*
 * One question with its answer. Gson fills the two fields from faq_question and faq_answer and
 * leaves either null if its key is absent.
 */
package com.evmemex.traincol.model.FAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQResponseData {

    @SerializedName("faq_question")
    @Expose
    private String faqQuestion;
    @SerializedName("faq_answer")
    @Expose
    private String faqAnswer;

    public String getFaqQuestion() {
        return faqQuestion;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }
}
