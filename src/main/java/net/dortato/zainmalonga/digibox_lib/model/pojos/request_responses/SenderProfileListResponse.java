/*
 * Holds ID type entries and sender profiles, both as lists that start empty. Setters keep the
 * passed list reference and getters return it uncopied, so setting null replaces the empty
 * default.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.EntityType;
import net.dortato.zainmalonga.digibox_lib.model.pojos.SenderProfile;

public class SenderProfileListResponse {
    private List<EntityType> id_types = new ArrayList<>();
    private List<SenderProfile> sender_profiles = new ArrayList<>();

    public List<EntityType> getId_types() {
        return id_types;
    }

    public void setId_types(List<EntityType> id_types) {
        this.id_types = id_types;
    }

    public List<SenderProfile> getSender_profiles() {
        return sender_profiles;
    }

    public void setSender_profiles(List<SenderProfile> sender_profiles) {
        this.sender_profiles = sender_profiles;
    }
}
