/*
 * Holds the API base URLs; AppDelegate starts from the public one and may replace it with a
 * locally stored address.
 */
package net.dortato.zainmalonga.digibox_lib;

/**
 * APIs Configurations
 */
public class ApiConfig {

    public static final String DEFAULT_APP_LOCAL_AREA_NETWORK_BASE_URL = "https://www.app-host.example/api/";
    public static final String PUBLIC_IP_NETWORK_BASE_URL = "https://www.app-host.example/api/";

}
