/*
 * Builds JSON for analytics-style a4_2 events and wraps an event array into a copy of a shared
 * base object to produce the payload string. buildEvent starts from the event's a() JSON text, or
 * from an empty object, and adds eventId and timestamp. buildPayload stamps the current time on
 * the copy and attaches the array. Subclasses supply the endpoint name, the category and the batch
 * conversion.
 */
package app.tasks;

import android.text.TextUtils;

import com.ironsource.a4_2;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventPayloadBuilder {
    public JSONObject baseJson;
    public int productType;
    public String sessionId;

    public static JSONObject buildEvent(a4_2 e) {
        JSONObject eventObj;
        try {
            // Malformed text in a() makes the JSONObject constructor throw, and the method then
            // returns null, so callers must handle a null result.
            if (!TextUtils.isEmpty(e.a())) {
                eventObj = new JSONObject(e.a());
            } else {
                eventObj = new JSONObject();
            }
            eventObj.put("eventId", e.c());
            eventObj.put("timestamp", e.d());
        } catch (JSONException ex) {
            ex.printStackTrace();
            eventObj = null;
        }
        return eventObj;
    }

    public final String buildPayload(JSONArray events) {
        try {
            if (baseJson != null) {
                // The copy is made through baseJson's string form, so adding timestamp and the
                // events never alters the shared baseJson.
                JSONObject finalBaseJson = new JSONObject(baseJson.toString());
                finalBaseJson.put("timestamp", IronSourceUtils.getTimestamp());
                // product type 2 stores its events under a dedicated key
                finalBaseJson.put(productType != 2 ? "events" : "InterstitialEvents", events);
                return finalBaseJson.toString();
            }
        } catch (Exception e) {
            // fall through to an empty payload
        }
        // An empty string is returned both when baseJson is null and when the copy or a put fails.
        return "";
    }

    public abstract String getEndpointName();

    public abstract String buildEvents(ArrayList<a4_2> events, JSONObject baseWrapper);

    public abstract String getCategory();
}
