package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.weather.widget.FeedbackUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import feedback.FeedItem;
import feedback.FeedbackHeartbeatThread;
import feedback.FeedbackSendThread2;
import feedback.MessageDispatchHandler;

import network.HttpRequest;

/**
 * The feedback reply service. While the feedback screen is bound, FeedbackHeartbeatThread asks the
 * reply endpoint every intervalMillis for the replies newer than the last one seen (code 2) and
 * MessageDispatchHandler broadcasts them to the screen. Started on its own, FeedbackSendThread2
 * asks once (code 1); ChatDataSyncTask merges the replies into CHATDATA.txt and the service stops.
 */
public class GetFeedBackService extends Service {
    /** The broadcast that carries the replies ("data"), under the three names its users read. */
    public static final String ACTION = "com.example.feedback_client.FEEDBACK_RESULT";
    public static final String BROADCAST_ACTION = ACTION;
    public static final String ACTION_FEEDBACK_RESULT = ACTION;
    static final String REPLY_URL = "https://reports.example/reply.php";

    public volatile boolean running;
    public long intervalMillis = 30000L;
    public SharedPreferences preferences;
    public JSONObject requestJson = new JSONObject();
    /** The last answer of the reply endpoint. */
    public volatile String data;
    public String fileContent;
    public ArrayList<FeedItem> messages = new ArrayList<>();
    public JSONArray messagesJson;
    MessageDispatchHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new MessageDispatchHandler(this, 0);
        preferences = getSharedPreferences("cache", 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Repeated binds start only one heartbeat thread.
        if (!running) {
            running = true;
            new FeedbackHeartbeatThread(this).start();
        }
        // The binder carries no interface; binding only keeps the service running while the screen
        // is attached.
        return new Binder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing running lets the next bind start a new heartbeat; returning false means
        // onRebind is not called.
        running = false;
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start rewrites these fields; "time" is 0 when none is stored.
            requestJson.put("uid", FeedbackUtils.getUid(this));
            requestJson.put("product_name", MainActivity.productName);
            requestJson.put("time", preferences.getLong("time", 0));
        } catch (JSONException e) {
            // A JSON error is only printed; the request still goes out with whatever fields were
            // put.
            e.printStackTrace();
        }
        new FeedbackSendThread2(this).start();
        // The service is not restarted after being killed; the one-shot check waits for the next
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clears running so that a later service's bind starts a fresh heartbeat.
        running = false;
        super.onDestroy();
    }

    /** Posts the request to the reply endpoint, keeps the answer in data and hands the code to the handler. */
    public void sendToHandler(int code, String request) {
        Bundle params = new Bundle();
        params.putString("data", request);
        // run() is called directly, on the calling thread (the heartbeat or send thread), not on a
        // new one.
        new HttpRequest(REPLY_URL, params, answer -> data = answer).run();
        // The code, 1 for the one-shot ask or 2 for the heartbeat, tells the handler which path
        // the answer takes.
        handler.sendEmptyMessage(code);
    }
}
