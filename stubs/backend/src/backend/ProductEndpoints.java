/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of products, their parents, components and photos.
 */
package backend;

import java.io.IOException;
import java.util.Map;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

final class ProductEndpoints implements BackendServer.Endpoints {

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        return false;
    }
}
