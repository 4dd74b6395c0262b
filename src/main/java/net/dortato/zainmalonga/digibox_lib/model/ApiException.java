package net.dortato.zainmalonga.digibox_lib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Error of an API call: the HTTP status code, or 408 when the server could not be reached, and
 * the message shown to the user.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Reads a non-2xx response. The server sends its errors as JSON {"message": "..."}; a body
     * in any other form is taken as plain text, and an empty body gives the HTTP reason phrase.
     */
    public static ApiException parseApiError(Response<?> response) {
        String body = "";
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                body = errorBody.string().trim();
            } catch (IOException e) {
                body = "";
            }
        }
        String message = body;
        try {
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                JsonElement jsonMessage = json.getAsJsonObject().get("message");
                if (jsonMessage != null && jsonMessage.isJsonPrimitive()
                        && !jsonMessage.getAsString().isEmpty())
                    message = jsonMessage.getAsString();
            }
        } catch (JsonParseException e) {
            // Not JSON: the body text is the message.
        }
        if (message.isEmpty())
            message = response.message();
        return new ApiException(response.code(), message);
    }
}
