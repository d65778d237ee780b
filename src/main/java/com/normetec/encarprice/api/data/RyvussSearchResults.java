/*
 * Top level of a search response parsed by Gson: the "Count" key fills count, and the
 * "SearchResults" array becomes a list of SearchResultsItem objects.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ryvuss接口解析类。
 */
public class RyvussSearchResults {

    @SerializedName("Count")
    private int count;

    /**
     * Returned as stored: it stays null when the key is absent, while count then stays 0.
     */
    @SerializedName("SearchResults")
    private List<SearchResultsItem> searchResults;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setSearchResults(List<SearchResultsItem> searchResults) {
        this.searchResults = searchResults;
    }

    public List<SearchResultsItem> getSearchResults() {
        return searchResults;
    }

    @Override
    public String toString() {
        return "RyvussSearchResults{" +
                "count = '" + count + '\'' +
                ",searchResults = '" + searchResults + '\'' +
                "}";
    }
}
