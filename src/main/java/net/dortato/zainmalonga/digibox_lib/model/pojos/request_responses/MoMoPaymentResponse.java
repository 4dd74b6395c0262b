/*
 * Holds three Strings, url, ussd and message, set and read through plain accessors; each is null
 * until set and stored without checks.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

public class MoMoPaymentResponse {
    private String url;
    private String ussd;
    /**
     * Kept apart from url and ussd, so any of the three may be set alone.
     */
    private String message;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUssd() {
        return ussd;
    }

    public void setUssd(String ussd) {
        this.ussd = ussd;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
