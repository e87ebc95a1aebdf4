package com.evmemex.traincol.model.Property;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Property search: a list of filters, each a name and a value. The names the app sends are
 * "title" (category name), "date" and "time" (String[] from, to), "price" and "facilities" (the
 * checked GetServicesResponseData rows) and "rating" (the minimum rating as a float).
 */
public class PropertyListRequest {

    @SerializedName("filter")
    private List<FilterData> filter;

    public void setFilter(List<FilterData> filter) {
        this.filter = filter;
    }

    /**
     * One filter. The list travels between screens in an intent, so it is Serializable, and so
     * must be every value put in it.
     */
    public static class FilterData implements Serializable {

        @SerializedName("filter_name")
        private String filterName;
        /**
         * Gson writes it by its runtime type: a JSON array for String[] or a list, a number for a
         * float.
         */
        @SerializedName("value")
        private Object value;

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
