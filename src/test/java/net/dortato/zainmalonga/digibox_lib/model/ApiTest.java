/*
 * Calls the app's Retrofit client from AppDelegate to check that error answers become an
 * ApiException's status and message, that Retrofit accepts every API interface, and that verify
 * then sync fills the entity getters. DEVICE_ID, PHONE and PIN are inherited from AppTestCase; the
 * sync test needs verify's token before it can call sync.
 */
package net.dortato.zainmalonga.digibox_lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.EmployeesAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.IntegratorAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.ManagerAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.PartnerAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.PosAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.SupportAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.auth.AdminAuthApi;
import net.dortato.zainmalonga.digibox_lib.model.api.auth.UserAuthApi;
import net.dortato.zainmalonga.digibox_lib.model.api.users.DigiBOXWalletAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.users.UsersAppApi;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.POSAppSyncResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The app's Retrofit client against the backend stand-in: its APIs, errors and sync answer. */
public class ApiTest extends AppTestCase {

    @Test
    public void errorResponsesGiveTheirStatusAndMessage() throws Exception {
        AdminAuthApi auth = AppDelegate.getInstance().getApiServiceBuilder().create(AdminAuthApi.class);
        // PIN "0000" is expected to be refused; parseApiError turns the 422 answer and its message
        // into the exception checked below.
        ApiException wrongPin = ApiException.parseApiError(auth.verify(DEVICE_ID, "SMARTPHONE", PHONE, "0000").execute());
        assertEquals(422, wrongPin.getStatusCode());
        assertEquals("Code PIN incorrect!", wrongPin.getMessage());

        // a body not in the {"message": ...} form is the message as it stands
        ApiException plain = ApiException.parseApiError(Response.error(503,
                ResponseBody.create(MediaType.parse("text/plain"), "Maintenance en cours\n")));
        // Response.error builds the failed response locally with no request sent; the expected
        // message lacks the body's trailing newline, so it passes only if parseApiError trims it.
        assertEquals(503, plain.getStatusCode());
        assertEquals("Maintenance en cours", plain.getMessage());
    }

    @Test
    public void everyApiInterfaceIsAcceptedByRetrofit() {
        // eager validation parses every method's annotations and parameters at create()
        Retrofit retrofit = AppDelegate.getInstance().getApiServiceBuilder().newBuilder().validateEagerly(true).build();
        // A new API interface must be added here to be checked; create throws, failing the test,
        // when any method is rejected, and the returned proxies go unused.
        Class<?>[] apis = {AdminAuthApi.class, UserAuthApi.class, EmployeesAppApi.class, IntegratorAppApi.class,
                ManagerAppApi.class, PartnerAppApi.class, PosAppApi.class, SupportAppApi.class,
                DigiBOXWalletAppApi.class, UsersAppApi.class};
        for (Class<?> api : apis) {
            retrofit.create(api);
        }
    }

    @Test
    public void theSyncAnswerParsesIntoEntities() throws Exception {
        Retrofit retrofit = AppDelegate.getInstance().getApiServiceBuilder();
        // The right PIN answers a plain token body read with string(); a failing verify leaves
        // body() null, so the test stops with an exception here.
        String token = retrofit.create(AdminAuthApi.class).verify(DEVICE_ID, "SMARTPHONE", PHONE, PIN).execute().body().string();
        Response<POSAppSyncResponse> response = retrofit.create(PosAppApi.class)
                .sync("Bearer " + token, DEVICE_ID, "SMARTPHONE", "SN-1").execute();
        assertTrue(response.isSuccessful());
        POSAppSyncResponse sync = response.body();

        // The indexes below rely on the answer's order, such as product 0 being the beer and
        // product 4 having two components.
        assertEquals(6, sync.getProducts().size());
        Product beer = sync.getProducts().get(0);
        assertEquals("Bière 65cl", beer.getName());
        // Prices are doubles, so assertEquals takes a delta; 0 demands exact equality, which holds
        // for whole amounts like 650.
        assertEquals(650, beer.getUnit_price(), 0);
        assertTrue(beer.isIs_salable());
        assertEquals(2, sync.getProducts().get(4).getComponents_count());
        assertEquals("677889900", sync.getCustomers().get(1).getPhone());
        assertEquals(12, sync.getProduct_parents().get(0).getQuantity_in_parent(), 0);
        assertEquals(2700, sync.getProduct_components().get(0).getPrice_in_group(), 0);
        assertEquals("Dépôt Bonabéri", sync.getWarehouses().get(1).getName());
        assertEquals("Caisse 1", sync.getTerminals().get(0).getName());
        assertTrue(sync.getTerminals().get(0).isIs_active());
        assertEquals("TRF", sync.getTransaction_families().get(3).getCode());
        assertEquals("Transport", sync.getE_order_transaction_families().get(0).getName());
    }
}
