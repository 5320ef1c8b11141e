/*
 * Runs a feedback form where the user writes a message, marks it as an issue or a suggestion, and
 * sends it. init wires the views and fills one shared FeedItem, info, with device and app details.
 * onClick adds the text and type to info, then either queues it in pendingFeedbacks and starts
 * FeedbackSendThread, or, with no network, keeps the text in the "cache" preferences for the next
 * launch. onStart binds GetFeedBackService and registers a receiver for its broadcast, and onStop
 * undoes both after saving feedbackList on a background thread; the static helpers build and post
 * the JSON body.
 */
package com.example.feedback_client;

import app.launcher.ui.EventReceiver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import feedback.FaqClickListener;
import feedback.FeedbackLoadTask;
import feedback.FeedbackSyncThread;
import feedback.MessageListTouchListener;
import feedback.FeedbackServiceConnection;
import feedback.ContentTextWatcher;
import feedback.FeedbackSendThread;
import feedback.CacheSaveTask;
import feedback.FeedbackAdapter;
import feedback.FeedItem;

import com.weather.widget.FeedbackUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import launcher.launcher.note.R;

import utils.ViewUtils;
import analytics.AnalyticsLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    public EditText messageEdit;
    public TextView countText;
    public ImageView imageDeleteView;
    public ImageView attachmentView;
    public TextView addImageText;
    public RadioGroup typeGroup;
    public RadioButton issueRB;
    public RadioButton suggestionRB;
    public RelativeLayout addImageLayout;
    public TextView submitImageView;
    public ListView messageList;
    public ProgressDialog progressDialog;
    public String emailText;
    public String content;
    /** The history as CHATDATA.txt held it, read by FeedbackSyncThread. */
    public String cachedText;
    /**
     * Editor for the "cache" preferences, where unsent message text is kept under "content_cache"
     * and read back by init.
     */
    public SharedPreferences.Editor cacheEditor;
    public ArrayList<FeedItem> feedbackList;
    /**
     * Feedback queued for FeedbackSendThread; onClick adds info here only when a network is
     * reported.
     */
    public ArrayList<FeedItem> pendingFeedbacks;
    public FeedItem info;
    public FeedbackAdapter adapter;
    public FeedbackLoadTask updateTask;
    /**
     * JSON form of feedbackList; onStop rebuilds it just before CacheSaveTask runs.
     */
    public JSONArray cachedFeedbacks;
    /**
     * Static, so a package name set by one launch stays for later instances until it is set again.
     */
    public static String productName = "FeedBack";
    public String productVersion;
    public String productVersionCode;
    public FeedItem helper;
    public final FeedbackServiceConnection feedbackConnection = new FeedbackServiceConnection();
    public final EventReceiver feedbackReceiver = new EventReceiver(this,1);
    public final ContentTextWatcher watcher = new ContentTextWatcher(this);

    /**
     * Blocking network call, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException. The body is data passed through FeedbackUtils.encodeBody and
     * sent as a form-encoded POST, with 5 seconds allowed to connect. Connection and write
     * failures surface as IOException, not as false.
     */
    public static boolean postFeedback(String data) throws IOException {
        boolean result;
        String address = "https://reports.example/submit.php";
        OutputStream out;

        URL url = new URL(address);
        HttpsURLConnection urlConnection = (HttpsURLConnection)url.openConnection();
        urlConnection.setConnectTimeout(5000);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setUseCaches(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Connection","Keep-Alive");
        urlConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
        urlConnection.setRequestProperty("Charset","utf-8");
        urlConnection.connect();
        out = urlConnection.getOutputStream();
        out.write(FeedbackUtils.encodeBody(data).getBytes());
        out.flush();
        out.close();
        // Reading the status only after the output stream is closed makes this the server's reply
        // to the full body.
        int resultCode = urlConnection.getResponseCode();
        urlConnection.disconnect();

        // Only exactly 200 counts as success, so a 201 or a 500 both give false.
        if (resultCode == 200){
            result=true;
        }else {
            result=false;
        }
        return result;
    }

    /**
     * Only the first item is serialized and any later items are ignored; a null or empty list
     * gives "". For a list of two items the result is one JSON object with the ten keys below, all
     * taken from item 0.
     */
    public static String toJsonString(ArrayList<FeedItem> feedList) throws JSONException {
        String jsonString ="";
        JSONObject json = new JSONObject();

        if (feedList!=null && feedList.size()>0) {
            json.put("uid", feedList.get(0).uid);
            json.put("feedback_type", feedList.get(0).feedbackType);
            json.put("content", feedList.get(0).content);
            json.put("phone_model", feedList.get(0).phoneModel);
            json.put("android_version", feedList.get(0).androidVersion);
            json.put("country", feedList.get(0).country);
            json.put("operator", feedList.get(0).operator);
            json.put("product_name", feedList.get(0).productName);
            json.put("product_version", feedList.get(0).productVersion);
            json.put("product_version_code", feedList.get(0).productVersionCode);
            jsonString = json.toString();
        }
        return jsonString;
    }

    /**
     * Needs the layout already set by setContentView, since every view is looked up here, and
     * needs productVersion and productVersionCode already read from the intent, since info copies
     * them.
     */
    public final void init() {
        TextView faq = findViewById(R.id.faq);
        if (faq != null){
            faq.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            faq.getPaint().setAntiAlias(true);
            faq.setOnClickListener(new FaqClickListener(this, 0));
        }

        messageEdit = findViewById(R.id.feedback_et_message);
        countText = findViewById(R.id.feedback_et_count);
        countText.setText(getResources().getString(R.string.feedback_tv_message_count));
        imageDeleteView = findViewById(R.id.feedback_tv_image_delete);
        // Hidden until an image is attached; the delete branch of onClick hides it again.
        imageDeleteView.setVisibility(View.GONE);
        imageDeleteView.setOnClickListener(this);
        attachmentView = findViewById(R.id.feedback_iv);
        submitImageView = findViewById(R.id.feedback_btn_submit);
        addImageLayout = (RelativeLayout)findViewById(R.id.feedback_rl_addimage);
        addImageLayout.setClickable(true);
        addImageText = findViewById(R.id.feedback_tv_addimage);
        messageList = findViewById(R.id.feedback_lv_message);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getResources().getString(R.string.feedback_sending));

        messageEdit.addTextChangedListener(watcher);
        addImageLayout.setOnClickListener(this);
        submitImageView.setOnClickListener(this);
        typeGroup = findViewById(R.id.feedback_type_rg);
        issueRB = findViewById(R.id.feedback_issue_rb);
        suggestionRB = findViewById(R.id.feedback_suggestion_rb);

        pendingFeedbacks = new ArrayList<FeedItem>();
        info = new FeedItem();
        feedbackList = new ArrayList<FeedItem>();

        cacheEditor = getSharedPreferences("cache",Context.MODE_PRIVATE).edit();

        // Restores text saved by an offline send attempt; with nothing saved the default "" leaves
        // the field empty.
        String contentCache = getSharedPreferences("cache",Context.MODE_PRIVATE).getString("content_cache","");
        messageEdit.setText(contentCache);

        // A JSON array already held is kept, so only a missing one is replaced with an empty
        // array.
        if (cachedFeedbacks == null){
            cachedFeedbacks = new JSONArray();
        }

        info.uid = FeedbackUtils.getUid(this);
        info.phoneModel = Build.MODEL;
        info.androidVersion = Build.VERSION.RELEASE;
        Locale locale = Locale.getDefault();
        String countryCode = null;
        // countryCode is still null here, so this branch always runs and takes the locale's
        // country in lower case, e.g. "US" becomes "us".
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = locale.getCountry().toLowerCase();
        }
        if (countryCode == null) {
            countryCode = "error";
        }
        info.country = countryCode;
        info.operator = "";
        info.productName = productName;
        // Intent values act as a fallback: the package lookup below overwrites both, and if it
        // throws NameNotFoundException they stay.
        info.productVersion = productVersion;
        info.productVersionCode = productVersionCode;

        try {
            info.productVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            // The integer versionCode is stored as text, e.g. 42 becomes "42".
            info.productVersionCode = String.valueOf(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Created only once, so a second call keeps the existing task.
        if (updateTask == null) {
            updateTask = new FeedbackLoadTask(this, 0);
        }

        new FeedbackSyncThread(this).start();

        // The adapter is given feedbackList itself, so items in that list are the ones the
        // ListView shows.
        adapter = new FeedbackAdapter(this,feedbackList);
        messageList.setAdapter(adapter);
        messageList.setOnTouchListener(new MessageListTouchListener(this, 0));
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: a type must be chosen first, then the text must be non-empty, and
        // only then is anything sent or cached.
        if (view.getId() == R.id.feedback_btn_submit){
            if (!issueRB.isChecked() && !suggestionRB.isChecked()){
                Toast toast = FeedbackUtils.makeToast(this,Toast.LENGTH_LONG,"Choose from Issue and Suggestion");
                toast.show();
            }else {
                content = messageEdit.getText().toString();
                if (TextUtils.isEmpty(content)){
                    Toast toast = FeedbackUtils.makeToast(this,Toast.LENGTH_LONG,"Please input text");
                    toast.show();
                }else {
                    if (issueRB.isChecked()){
                        info.feedbackType = "issue";
                    }else {
                        info.feedbackType = "suggestion";
                    }
                    // Shown before the network check; the offline branch cancels it again.
                    progressDialog.show();
                    info.content = content;
                    boolean network = AnalyticsLogger.isConnected();
                    if (network){
                        // The same info instance is queued each time, so later edits to info also
                        // change entries already in pendingFeedbacks.
                        pendingFeedbacks.add(info);
                        new FeedbackSendThread(this).start();
                        // Resets the attachment preview to the default add-image icon once the
                        // send has started.
                        attachmentView.setImageResource(R.drawable.feedback_ic_addimg);
                    }else {
                        Toast noNetToast = FeedbackUtils.makeToast(this,Toast.LENGTH_SHORT,getResources().getString(R.string.feedback_fail_by_without_network));
                        noNetToast.show();

                        cacheEditor.putString("content_cache",content);
                        // commit writes synchronously, so the text is on disk before the dialog
                        // closes.
                        cacheEditor.commit();
                        progressDialog.cancel();
                    }
                }
            }
        }else if (view.getId() == R.id.feedback_tv_image_delete){
            // Puts the add-image area back to its empty state: default label and icon, delete
            // button hidden, and the area clickable again.
            addImageText.setText(getResources().getString(R.string.feedback_add_image));
            imageDeleteView.setVisibility(View.GONE);
            attachmentView.setImageResource(R.drawable.feedback_ic_addimg);
            addImageLayout.setClickable(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.feedback_title_name);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // Only a launch with this action replaces the product name with this package's name and
        // reads the version strings from the extras; init runs afterwards and copies them into
        // info.
        if ("feedback.intent.openactivity".equals(intent.getAction())) {
            productName = getPackageName();
            productVersion = intent.getStringExtra("product_version");
            productVersionCode = intent.getStringExtra("product_version_code");
            getResources().getColor(R.color.feedback_title_color);
        }

        init();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            androidx.vectordrawable.graphics.drawable.a_2.D(w);
            // The decor view and the action bar get the same opaque colour, so the bar does not
            // stand out from the page behind it.
            ColorDrawable drawable = new ColorDrawable(0xfff6f9fb);
            w.getDecorView().setBackgroundDrawable(drawable);
            w.getDecorView().setFitsSystemWindows(true);
            if (actionBar != null){
                actionBar.setBackgroundDrawable(new ColorDrawable(0xfff6f9fb));
            }
            ViewUtils.styleStatusBar(w);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // Both lists can be null if init never ran, hence the checks before clearing.
        if (feedbackList != null){
            feedbackList.clear();
        }
        if (pendingFeedbacks != null){
            pendingFeedbacks.clear();
        }
        emailText = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with onStop: the service is bound and the receiver registered here, then both are
        // released there.
        Intent service = new Intent(this, GetFeedBackService.class);
        bindService(service,feedbackConnection,BIND_AUTO_CREATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(GetFeedBackService.BROADCAST_ACTION);
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach the
        // receiver.
        ContextCompat.registerReceiver(this,feedbackReceiver,filter,ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    @Override
    public final void onStop() {
        super.onStop();
        // The list is turned into JSON here, on the main thread, before CacheSaveTask is given the
        // activity on another thread.
        cachedFeedbacks = FeedbackUtils.toJsonArray(feedbackList);
        new Thread(new CacheSaveTask(this)).start();
        unbindService(feedbackConnection);
        // unregisterReceiver throws IllegalArgumentException if onStart did not register the
        // receiver, so the two must stay paired.
        unregisterReceiver(feedbackReceiver);
    }
}
