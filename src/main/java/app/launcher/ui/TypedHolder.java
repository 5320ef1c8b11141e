package app.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.UserManager;
import android.view.MotionEvent;

import component.Component;
import component.ComponentFactory;
import component.ComponentParams;

import com.android.billingclient.api.m0_2;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.welrovan.theme.store.MineTabActivity;

import app.store.task.CompletionCallback;

import state.ContentFragment;
import state.StateHolder;

import node.Node;

import listener.Listener;

import chars.Chars;

import pool.PoolItem;

import overlay.CornerOverlayManager;

import prefs.CustomPrefsHelper;

import loading.ModelLoader;

import observer.Observer;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;

import rounded.corners.roundcorner.RadiusCornerService;

/**
 * Holder whose behaviour depends on {@link #kind}. The AudienceNetworkActivity callbacks
 * forward to the activity's superclass implementations.
 */
public class TypedHolder implements ComponentFactory, AudienceNetworkActivityApi, CompletionCallback, StateHolder, Listener, ModelLoader, Observer {

    /**
     * The field kind selects which constructor set-up and toString form apply. Each interface
     * method casts target to its own type and only works for the matching kind.
     */
    public int kind;
    public Object target;

    public TypedHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TypedHolder(Context ctx, int arg) {
        this.kind = arg;
        switch (arg) {
            case 14:
                // Kind 14 holds the user service; every other kind holds a new m0_2.
                this.target = (UserManager) ctx.getSystemService("user");
                return;
            default:
                m0_2 helper = new m0_2(ctx);
                this.target = helper;
                return;
        }
    }

    /**
     * The target is left null here.
     */
    public TypedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public TypedHolder(int arg) {
        this.kind = arg;
        switch (arg) {
            case 5:
                // A one-element array, used as a mutable int cell.
                this.target = new int[1];
                return;
            case 8:
                ArrayList list = new ArrayList();
                this.target = list;
                return;
            default:
                // Reading the field makes sure the class is initialized.
                char[] charArr = Chars.CHARS;
                // The default kind is a pool queue that recycleItem feeds.
                ArrayDeque deque = new ArrayDeque(0);
                this.target = deque;
                return;
        }
    }

    @Override
    public void finishWithResult(boolean save) {
        Activity activity = (WallpaperPickerActivity) this.target;
        if (save) {
            // -1 is RESULT_OK. Without save, the activity finishes with the default cancelled
            // result.
            activity.setResult(-1);
        }
        activity.finish();
    }

    @Override
    public void release() {
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public Component create(ComponentParams data) {
        return (Component) this.target;
    }

    /**
     * Pushes node onto the front of a singly linked list kept in target. Returns false if it is
     * already present, true if the list was empty before, and otherwise false.
     */
    public boolean addNode(Node node) {
        Node head = (Node) this.target;
        boolean isEmpty = true;
        // The duplicate scan is linear in the list length.
        while (head != null) {
            if (head == node) {
                return false;
            }
            head = head.next;
        }
        Node oldHead = (Node) this.target;
        if (oldHead != null) isEmpty = false;
        node.next = oldHead;
        this.target = node;
        return isEmpty;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) this.target, prefix, fd, writer, args);
    }

    @Override
    public void refreshOverlay() {
        RadiusCornerService service = (RadiusCornerService) this.target;
        Context context = service.getApplicationContext();
        // The overlay is shown only when the preference is enabled and an overlay exists.
        if (CustomPrefsHelper.isCornerEnabled(context)) {
            CornerOverlayManager overlay = service.overlay;
            if (overlay != null) {
                overlay.show();
            }
        }
    }

    /**
     * Synchronized because the deque is not thread-safe.
     */
    public synchronized void recycleItem(PoolItem item) {
        // References are cleared before pooling so that recycled items do not keep their old data
        // alive.
        item.data = null;
        item.header = null;
        ((ArrayDeque) this.target).offer(item);
    }

    @Override
    public void finish(int reason) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) this.target, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onComplete() {
        MineTabActivity activity = (MineTabActivity) this.target;
        // Tab index 2 is fixed.
        activity.selectTab(2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) this.target, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) this.target, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) this.target, outState);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) this.target);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) this.target, event);
    }

    @Override
    public String toString() {
        // Only kind 6 adds the fragment to the text; all other kinds use the default form.
        switch (this.kind) {
            case 6:
                String str = super.toString();
                ContentFragment fragment = (ContentFragment) this.target;
                return str + "{fragment=" + fragment + "}";
            default:
                return super.toString();
        }
    }
}
