/*
 * Declares a response type with no fields or methods of its own.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

public class PartnerAppSyncResponse {
}
