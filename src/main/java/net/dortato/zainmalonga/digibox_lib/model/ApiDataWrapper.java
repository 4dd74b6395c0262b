/*
 * Generic result holder for an API call that carries either the decoded data or an ApiException;
 * hasException tells callers which one to read. The no-argument constructor leaves both fields
 * null, so hasException returns false and getApiData returns null.
 */
package net.dortato.zainmalonga.digibox_lib.model;

/**
 * Api return data wrapper, holds Success data or ApiException in case of error
 */
public class ApiDataWrapper<T> {

    private T apiData;
    private ApiException apiException;

    public ApiDataWrapper() {
        super();
    }

    public ApiDataWrapper(T apiData) {
        this.apiData = apiData;
    }

    public ApiDataWrapper(ApiException apiException) {
        this.apiException = apiException;
    }

    public ApiException getApiException() {
        return apiException;
    }
    public void setApiException(ApiException apiException) {
        this.apiException = apiException;
    }

    public T getApiData() {
        return apiData;
    }
    public void setApiData(T apiData) {
        this.apiData = apiData;
    }

    /**
     * Only the exception field decides the result, so a wrapper with both fields set counts as
     * failed.
     */
    public boolean hasException() {
        return this.apiException != null;
    }
}
