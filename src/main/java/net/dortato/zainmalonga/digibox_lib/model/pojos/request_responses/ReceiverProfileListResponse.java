/*
 * Holds the lists that come with receiver profiles: countries, agency codes and the receiver
 * profiles themselves. Each list starts empty, setters keep the reference passed in, and getters
 * return the stored list rather than a copy.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.Country;
import net.dortato.zainmalonga.digibox_lib.model.pojos.EntityType;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ReceiverProfile;

public class ReceiverProfileListResponse {
    private List<Country> countries = new ArrayList<>();
    /**
     * Agency codes are held as EntityType entries rather than as a dedicated type.
     */
    private List<EntityType> agency_codes = new ArrayList<>();
    private List<ReceiverProfile> receiver_profiles = new ArrayList<>();

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<EntityType> getAgency_codes() {
        return agency_codes;
    }

    public void setAgency_codes(List<EntityType> agency_codes) {
        this.agency_codes = agency_codes;
    }

    public List<ReceiverProfile> getReceiver_profiless() {
        return receiver_profiles;
    }

    public void setReceiver_profiles(List<ReceiverProfile> receiver_profiles) {
        this.receiver_profiles = receiver_profiles;
    }
}
