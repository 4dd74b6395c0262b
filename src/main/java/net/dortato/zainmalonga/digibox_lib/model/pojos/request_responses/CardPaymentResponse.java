package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

/**
 * Answer to a card payment request: the URL of the payment page, null when never set.
 */
public class CardPaymentResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
