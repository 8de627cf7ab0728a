package com.daldevia.data.db.dbbean;

/**
 * One cached response, a row of ny_json_cache: the raw JSON text kept under its key.
 */
public class NyJsonCache {
    private String key;
    private String value;

    public NyJsonCache(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
