/*
 * Hosts one speech-recognition screen around an ASR client. onCreate first calls the
 * onResourcesWillInitialize hook, where a subclass fills the string and view-id maps, then
 * inflates the layout, wires the views and builds the client from intent extras. onResume starts
 * recording and onPause cancels it, so each return to the foreground begins a new session. The
 * client reports back through the ASRDelegate callbacks, which may arrive on the recognizer's
 * thread; each one posts its view changes with runOnUiThread and skips them once the activity is
 * finishing. A final result goes straight to onRecognitionSuccess, or into a suggest list whose
 * tapped entry is reported first. The music stream is muted while recording and unmuted when
 * recording finishes or is cancelled.
 */
package com.kakao.sdk.newtone.asr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.sdk.newtone.R;
import com.kakao.sdk.newtone.asr.impl.SpecialSearchRenderer;
import com.kakao.util.helper.SystemInfo;
import com.kakao.util.helper.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceRecoBaseActivity extends Activity implements View.OnClickListener, ASRDelegate {

    private static String TAG = VoiceRecoBaseActivity.class.getSimpleName();

    /**
     * tablet device check
     */
    final static class UIUtils {
        /**
         * Before Honeycomb this always answers false; from Honeycomb on it reads the boolean
         * resource R.bool.isTablet, so which devices count as tablets depends on how that resource
         * is qualified.
         */
        public static boolean isTablet(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                return context.getResources().getBoolean(R.bool.isTablet);
            else
                return false;
        }
    }

    /**
     * This class never reads this key; initialize takes the API key from the manifest metadata
     * instead.
     */
    @Deprecated
    public static final String EXTRA_API_KEY = "api_key";

    /**
     * Intent extra keys read by initialize, setupView, getSpeechGuideString and
     * set_useSuggestResultsDialog; apart from the home button and deprecated API key, each changes
     * how the client or the screen is set up.
     */
    public static final String EXTRA_SERVICE_TYPE = "service_type";

    public static final String EXTRA_UI_TYPE = "ui_type";

    public static final String EXTRA_PINGPONG_CONF_PATH = "pingpong_conf_path";

    public static final String EXTRA_IS_SUGGEST_USE = "suggest";

    public static final String EXTRA_USER_DICTIONARY = "user_dictionary";

    public static final String EXTRA_SPEECH_GUIDE = "speech_guide";

    public static final String EXTRA_RECORDING_PATH = "recording_path";

    public static final String EXTRA_HOME_BUTTON = "home_button";

    public static final String EXTRA_LANGUAGE = "language";

    public static final String EXTRA_SERVER = "server";

    /**
     * Return codes of startVoiceSearch, which returns STARTING_SUCCESS, STARTING_ALREADY_STARTED
     * or STARTING_UNINITIALIZED.
     */
    public static final int STARTING_SUCCESS = 0;

    public static final int STARTING_NETWORK_DISCONNECTED = 1;

    public static final int STARTING_ALREADY_STARTED = 2;

    public static final int STARTING_UNINITIALIZED = 3;

    /**
     * Entries are matched as substrings of Build.VERSION.RELEASE, so "4.3" also matches a release
     * such as "4.3.1".
     */
    private static final String[] canvasSurfaceViewExceptionVersionList = {"4.3"};

    /**
     * Returns true as soon as any listed entry occurs in the release string; setupView then locks
     * the screen to its current orientation.
     */
    private static boolean isCanvasSurfaceViewExceptionVersionList() {
        boolean res = false;

        for (String version : canvasSurfaceViewExceptionVersionList) {
            if (Build.VERSION.RELEASE.contains(version)) {
                res = true;
                break;
            }
        }

        return res;
    }

    private ASR mAsr;

    private ProgressBar mProgressBar;

    private TextView mMessageView;

    private TextView mIntermediateMessageView;

    private TextView mTipView;

    private CanvasSurfaceView mCanvasSurfaceView;

    private SpecialSearchRenderer mSpecialSearchRenderer;

    private View mVoiceButton;

    private View mRetryButton;

    private View mCloseButton;

    /**
     * Static, so it is shared by every instance of this activity; setupView writes it and
     * processRecognitionSuccess reads it. The local variable of the same name in initialize does
     * not touch this field.
     */
    private static String recogUIType;

    /**
     * The portrait list and the landscape panel's list share mSuggestListAdapter, so items added
     * once show in whichever of them is visible.
     */
    private ListView mSuggestListViewPortrait;

    private LinearLayout mSuggestLandScapeLayout;

    private SuggestListAdapter mSuggestListAdapter;

    // Filled on the recognizer's thread and cleared on the UI thread as well.
    private List<Float> mVolumes = new CopyOnWriteArrayList<Float>();

    /**
     * isValidResourceMappings requires a non-empty string for every constant here; a missing
     * string shows as null text wherever it is used.
     */
    protected enum RES_STRINGS {
        PLEASE_SPEAK, THIS_DEVICE_MAY_BE_NOT_SUPPORTED, SELECT_THAT_YOU_SPEAK_FROM_SUGGEST,
        RETRY_SPEAKING_WITH_TOUCH_BUTTON, PLEASE_SPEAK_NATURAL, TOUCH_BUTTON_TO_USE_RESULT_INSTANTLY, SORRY_RECOGNITION_FAILED, RETRY_AFTER_A_WHILE, NETWORK_IS_UNSTABLE,
    }

    /**
     * Layout, view and resource ids that a subclass must register with putViewId; an unregistered
     * key resolves to 0 in getViewId.
     */
    protected enum RES_VIEWID {
        VIEW_VOICE_RECO_ACTIVITY, VIEW_SUGGEST_LIST_ITEM, BUTTON_TOP_CLOSE, BUTTON_RETRY, BUTTON_VOICE_START, LAYOUT_MAIN, LAYOUT_SUGGEST_LANDSCAPE, LAYOUT_TOP,
        LISTVIEW_SUGGEST_PORTRAIT, LISTVIEW_SUGGEST_LANDSCAPE, PROGRESSBAR_ANALYSIS, TEXTVIEW_MESSAGE, TEXTVIEW_SUGGEST, TEXTVIEW_TIP, TEXTVIEW_INTERMEDIATE_MESSAGE,
        CANVAS_SURFACE_VIEW,
    }

    /**
     * Filled by subclasses through putString, normally in onResourcesWillInitialize, and read each
     * time a message or tip is shown.
     */
    private Map<RES_STRINGS, String> stringsMap = new HashMap<RES_STRINGS, String>();

    private Map<RES_VIEWID, Integer> idsMap = new HashMap<RES_VIEWID, Integer>();

    /**
     * Fetched again from the application context in onStartRecording and onFinishRecording rather
     * than cached once.
     */
    private AudioManager audioManager;

    // false: use the recognition result directly
    // true: show the suggest list for unmarked results
    protected boolean useSuggestResultsDialog = false;

    /**
     * A missing extra reads as false, so the suggest list is off unless the caller asks for it.
     */
    private void set_useSuggestResultsDialog() {
        boolean isUse = getIntent().getBooleanExtra(EXTRA_IS_SUGGEST_USE, false);

        if (isUse == true) {
            useSuggestResultsDialog = true;
        } else {
            useSuggestResultsDialog = false;
        }
    }

    protected Map<RES_STRINGS, String> getStringsMap() {
        return stringsMap;
    }

    protected Map<RES_VIEWID, Integer> getIdsMap() {
        return idsMap;
    }

    protected void putString(RES_STRINGS key, String value) {
        stringsMap.put(key, value);
    }

    protected void putViewId(RES_VIEWID key, int viewId) {
        idsMap.put(key, viewId);
    }

    /**
     * Returns 0 for an unregistered key; 0 is not a valid resource id, so findViewById gives null
     * for it and isValidResourceMappings counts it as missing.
     */
    private int getViewId(RES_VIEWID key) {
        Integer viewId = idsMap.get(key);

        if (viewId == null) {
            return 0;
        }

        return viewId;
    }

    /**
     * Checks every key and does not stop at the first miss; the result is false if any string is
     * null or empty or any view id is unregistered.
     */
    protected boolean isValidResourceMappings() {
        boolean valid = true;

        for (RES_STRINGS key : RES_STRINGS.values()) {
            String value = stringsMap.get(key);

            if (TextUtils.isEmpty(value)) {
                valid = false;
            }
        }

        for (RES_VIEWID key : RES_VIEWID.values()) {
            if (getViewId(key) == 0) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Must run before onResume's startVoiceSearch, which returns STARTING_UNINITIALIZED while mAsr
     * is null. The library is initialized only if it is not already. The environment map is
     * assembled in full before initWithEnv, and the delegate is attached right after.
     */
    private void initialize(Intent intent) {

        if (!MobileVoiceRecoLibrary.getInstance().isInitialized()) {
            MobileVoiceRecoLibrary.getInstance().initializeLibrary(getApplicationContext());
        }

        HashMap<String, String> mapEnv = new HashMap<String, String>();

        // The app key comes from the manifest metadata entry and is added only when present and
        // non-empty.
        String appKey = Utility.getMetadata(getApplicationContext(), "com.kakao.sdk.AppKey");

        if (!TextUtils.isEmpty(appKey)) {
            mapEnv.put("apiKey", appKey);
        }

        SystemInfo.initialize(getApplicationContext());
        mapEnv.put(ASR.ENV_MAP_KEY_KA_HEADER, SystemInfo.getKAHeader());

        // An absent or empty service type falls back to ASR.SERVICE_TYPE_WEB, so this key is
        // always present in the map.
        String serviceType = getIntent().getStringExtra(EXTRA_SERVICE_TYPE);
        if (TextUtils.isEmpty(serviceType)) {
            serviceType = ASR.SERVICE_TYPE_WEB;
        }

        mapEnv.put(ASR.ENV_MAP_KEY_SERVICE_TYPE, serviceType);

        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_USER_DICTIONARY))) {
            mapEnv.put(ASR.ENV_MAP_KEY_USER_DICTIONARY, getIntent().getStringExtra(EXTRA_USER_DICTIONARY));
        }

        // The one pingpong extra fills three keys: the conf path, an enable flag of "1", and the
        // isolation dictionary path, which reuses the same path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_PINGPONG_CONF_PATH))) {
            mapEnv.put(ASR.ENV_MAP_KEY_PINGPONG_CONF_PATH, getIntent().getStringExtra(EXTRA_PINGPONG_CONF_PATH));
            mapEnv.put(ASR.ENV_MAP_KEY_PINGPONG_CONF_FLAG, "1"); // enable
            mapEnv.put(ASR.ENV_MAP_KEY_ISOLATION_DICTIONARY_PATH, getIntent().getStringExtra(EXTRA_PINGPONG_CONF_PATH));
        }

        // Only passed to the client when non-empty; the default UI type is applied separately in
        // setupView for the renderer.
        String recogUIType = getIntent().getStringExtra(EXTRA_UI_TYPE);
        if (!TextUtils.isEmpty(recogUIType)) {
            mapEnv.put(ASR.ENV_MAP_KEY_UI, recogUIType);
            Log.d(TAG, "recogUIType at init : " + recogUIType);
        }

        mAsr = MobileVoiceRecoLibrary.getInstance().newASRClient();

        // A non-empty recording path switches the client to per-session recording into that path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_RECORDING_PATH))) {
            mAsr.setRecordingFlag(ASR.RECORDING_FLAG_SESSION);
            mAsr.setRecordingPath(getIntent().getStringExtra(EXTRA_RECORDING_PATH));
        }

        // The language extra is passed through as is, so it may be null when the caller gives
        // none.
        mAsr.setLang(getIntent().getStringExtra(EXTRA_LANGUAGE));
        Log.d("robin", "with UI lang : " + getIntent().getStringExtra(EXTRA_LANGUAGE));

        // Put without a check, so the map can hold a null server value when the extra is absent.
        mapEnv.put(ASR.ENV_MAP_KEY_SERVER, getIntent().getStringExtra(EXTRA_SERVER));

        mAsr.initWithEnv(mapEnv);
        mAsr.setASRDelegate(this);

        set_useSuggestResultsDialog();
    }

    /**
     * Subclasses override this to call putString and putViewId; onCreate calls setContentView
     * right after it with the mapped activity layout id.
     */
    protected void onResourcesWillInitialize() {
        // do nothing
    }

    /**
     * A non-empty speech guide extra overrides the mapped PLEASE_SPEAK string.
     */
    private String getSpeechGuideString() {
        String speechGuide = stringsMap.get(RES_STRINGS.PLEASE_SPEAK);
        String bundleGuide = getIntent().getStringExtra(EXTRA_SPEECH_GUIDE);

        return TextUtils.isEmpty(bundleGuide) ? speechGuide : bundleGuide;
    }

    /**
     * If setupView fails or the device is unsupported, the activity finishes before initialize
     * runs, so mAsr stays null. The screen is kept on for the whole session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onResourcesWillInitialize();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getViewId(RES_VIEWID.VIEW_VOICE_RECO_ACTIVITY));

        if (!setupView()) {
            // TODO Alternative using other UI
            finish();
            return;
        }

        // The toast is shown only when a message is mapped; the activity finishes either way.
        if (!ASR.isSupportedDevice()) {
            String msg = stringsMap.get(RES_STRINGS.THIS_DEVICE_MAY_BE_NOT_SUPPORTED);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }
            finish();
            return;
        }

        mMessageView.setText(getSpeechGuideString());

        initialize(getIntent());
    }

    /**
     * Runs only for changes the manifest declares as handled by the activity; the layout params
     * are changed before super.onConfigurationChanged is called.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        resizeLayout(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Tablets take fixed heights whatever the orientation. On phones, landscape gives the top area
     * the space left over by weight, and portrait sizes it from the screen width. For example, at
     * a density of 2.0 the tablet top height of 275dp becomes 550 px, and a portrait phone 1080 px
     * wide gets 1080 * 550 / 720 = 825 px.
     */
    private void resizeLayout(int orientation) {
        FrameLayout mainLayout = (FrameLayout) findViewById(getViewId(RES_VIEWID.LAYOUT_MAIN));
        FrameLayout.LayoutParams mainLayoutParams = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();

        FrameLayout topLayout = (FrameLayout) findViewById(getViewId(RES_VIEWID.LAYOUT_TOP));
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        if (UIUtils.isTablet(this)) {

            FrameLayout.LayoutParams suggestLayoutParams = (FrameLayout.LayoutParams) mSuggestLandScapeLayout.getLayoutParams();

            mainLayoutParams.gravity = Gravity.BOTTOM;
            topLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 275f, displayMetrics);
            suggestLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 312.5f, displayMetrics);
            mSuggestListAdapter.setTextGravity(Gravity.CENTER);

            return;
        }

        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Zero height with weight 1 makes the top layout fill whatever space the parent
                // LinearLayout has left.
                topLayoutParams.height = 0;
                topLayoutParams.weight = 1f;
                mainLayoutParams.height = LayoutParams.MATCH_PARENT;

                mSuggestListAdapter.setTextGravity(Gravity.CENTER);
                // The landscape panel takes over the portrait list's visibility, so a suggest list
                // that was showing stays showing after rotation.
                mSuggestLandScapeLayout.setVisibility(mSuggestListViewPortrait.getVisibility());
                mSuggestLandScapeLayout.invalidate();
                mSuggestListViewPortrait.setVisibility(View.GONE);

                mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                topLayoutParams.height = displayMetrics.widthPixels * 550 / 720;
                mainLayoutParams.height = LayoutParams.WRAP_CONTENT;

                // Moves the list back to portrait only if the landscape panel was showing, and
                // restores the prompt to choose from the suggestions.
                int suggestVisibility = mSuggestLandScapeLayout.getVisibility();
                if (suggestVisibility == View.VISIBLE) {
                    mSuggestListAdapter.setTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    mSuggestListViewPortrait.setVisibility(View.VISIBLE);
                    mSuggestListViewPortrait.invalidate();

                    mMessageView.setText(stringsMap.get(RES_STRINGS.SELECT_THAT_YOU_SPEAK_FROM_SUGGEST));

                    mSuggestLandScapeLayout.setVisibility(View.GONE);
                }

                // Screens below xhdpi (320 dpi) get 10.5dp message and tip text; denser screens
                // keep the message size and use 12dp for the tip.
                if (displayMetrics.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
                    mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
                    mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
                } else {
                    mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                }

                break;
        }
    }

    /**
     * Drops the renderer's random bitmaps and its current drawing; onDestroy calls this before
     * releasing the renderer.
     */
    private void clearBitmapList() {
        mSpecialSearchRenderer.clearRandomBitmaps();
        mSpecialSearchRenderer.clearRendering();
    }

    /**
     * set renderer bitmap list
     *
     * @param bitmapIds Bitmap resource ids
     */
    protected final void setRendererRandomBitmapIds(int[] bitmapIds) {
        ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();

        Resources resource = getResources();

        for (int resId : bitmapIds) {
            bitmapList.add(((BitmapDrawable) resource.getDrawable(resId)).getBitmap());
        }

        setRendererRandomBitmaps(bitmapList);
    }

    /**
     * set renderer Bitmap list
     *
     * @param bitmaps Bitmap list instance
     */
    protected void setRendererRandomBitmaps(List<Bitmap> bitmaps) {
        mSpecialSearchRenderer.setRandomBitmaps(bitmaps);
    }

    /**
     * Returns false only when the mapped canvas view is missing or is not a CanvasSurfaceView.
     * Buttons are attached only if found, while the progress bar, text views and suggest views are
     * not checked here but are used without null checks later.
     */
    private boolean setupView() {

        View canvasView = findViewById(getViewId(RES_VIEWID.CANVAS_SURFACE_VIEW));
        if (!(canvasView instanceof CanvasSurfaceView)) {
            return false;
        }

        mCanvasSurfaceView = (CanvasSurfaceView) canvasView;
        mCanvasSurfaceView.setFormat(PixelFormat.RGBA_8888);

        // An absent UI type falls back to ASR.UI_TYPE_DEFAULT, and the renderer is built with that
        // value.
        recogUIType = getIntent().getStringExtra(VoiceRecoBaseActivity.EXTRA_UI_TYPE);
        if (!TextUtils.isEmpty(recogUIType)) {
            Log.d(TAG, "recogUIType at init : " + recogUIType);
        } else {
            recogUIType = ASR.UI_TYPE_DEFAULT;
        }
        Log.d(TAG, "recogUIType at setupView : " + recogUIType);
        mSpecialSearchRenderer = new SpecialSearchRenderer(this, recogUIType);

        mCanvasSurfaceView.setRenderer(mSpecialSearchRenderer);

        mRetryButton = findViewById(getViewId(RES_VIEWID.BUTTON_RETRY));
        if (mRetryButton != null) {
            mRetryButton.setOnClickListener(this);
        }

        mVoiceButton = findViewById(getViewId(RES_VIEWID.BUTTON_VOICE_START));
        if (mVoiceButton != null) {
            mVoiceButton.setOnClickListener(this);
        }

        mCloseButton = findViewById(getViewId(RES_VIEWID.BUTTON_TOP_CLOSE));
        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(this);
        }

        mProgressBar = (ProgressBar) findViewById(getViewId(RES_VIEWID.PROGRESSBAR_ANALYSIS));

        mMessageView = (TextView) findViewById(getViewId(RES_VIEWID.TEXTVIEW_MESSAGE));
        mIntermediateMessageView = (TextView) findViewById(getViewId(RES_VIEWID.TEXTVIEW_INTERMEDIATE_MESSAGE));
        mTipView = (TextView) findViewById(getViewId(RES_VIEWID.TEXTVIEW_TIP));

        mSuggestLandScapeLayout = (LinearLayout) findViewById(getViewId(RES_VIEWID.LAYOUT_SUGGEST_LANDSCAPE));
        mSuggestListViewPortrait = (ListView) findViewById(getViewId(RES_VIEWID.LISTVIEW_SUGGEST_PORTRAIT));
        ListView suggestListViewLandScape = (ListView) findViewById(getViewId(RES_VIEWID.LISTVIEW_SUGGEST_LANDSCAPE));

        mSuggestListAdapter = new SuggestListAdapter(this);

        if (mSuggestListViewPortrait != null) {
            mSuggestListViewPortrait.setAdapter(mSuggestListAdapter);
        }
        if (suggestListViewLandScape != null) {
            suggestListViewLandScape.setAdapter(mSuggestListAdapter);
        }

        // Registers the layout listener before the first layout pass, so the start position is set
        // once the buttons have a size.
        checkAnimationStartPosition();

        int orientation = getResources().getConfiguration().orientation;
        resizeLayout(orientation);

        // On the matched releases the current orientation is locked, so no rotation, and no
        // resizeLayout call, happens afterwards.
        if (isCanvasSurfaceViewExceptionVersionList()) {
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }
        }
        return true;
    }

    /**
     * Clicks on a disabled or not-visible view are ignored. Retry starts a new search and then
     * calls the subclass hook. Close cancels the search, calls its hook and finishes. The voice
     * button stops recording so the recognizer can finish with what it has heard so far.
     */
    public void onClick(View v) {
        if (!v.isEnabled() || v.getVisibility() != View.VISIBLE) {
            return;
        }

        int viewId = v.getId();

        if (viewId == getViewId(RES_VIEWID.BUTTON_RETRY)) {
            startVoiceSearch();
            onClickRetryButton(v);
        } else if (viewId == getViewId(RES_VIEWID.BUTTON_TOP_CLOSE)) {
            cancelVoiceSearch();
            onClickCloseButton(v);
            finish();
        } else if (viewId == getViewId(RES_VIEWID.BUTTON_VOICE_START)) {
            stopRecordingForResult();
            onClickStartButton(v);
        }
    }

    protected void onClickRetryButton(View v) {
        // do nothing
    }

    protected void onClickCloseButton(View v) {
        // do nothing
    }

    protected void onClickStartButton(View v) {
        // do nothing
    }

    /**
     * Works only when the voice and retry buttons share a parent. The listener is never removed,
     * so the ratio is computed again after every layout pass.
     */
    private void checkAnimationStartPosition() {
        if (mVoiceButton == null || mRetryButton == null) {
            return;
        }

        ViewParent voiceParent = mVoiceButton.getParent();
        ViewParent retryParent = mRetryButton.getParent();

        if (voiceParent == null || !voiceParent.equals(retryParent)) {
            return;
        }

        final ViewGroup frameButton = (ViewGroup) voiceParent;
        if (frameButton.getViewTreeObserver() == null) {
            return;
        }

        frameButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Layout passes before the parent has a size are skipped, which avoids dividing by
                // zero or sending a meaningless position.
                if (frameButton.getWidth() == 0 || frameButton.getHeight() == 0) {
                    return;
                }

                Rect rootRect = new Rect();
                Rect rect = new Rect();

                mCanvasSurfaceView.getGlobalVisibleRect(rootRect);
                frameButton.getGlobalVisibleRect(rect);

                float xRatio = 0.5f;

                // Takes the vertical centre of the button parent, measured from the canvas top, as
                // a fraction of the canvas height. For example, canvas top 100, parent top 700,
                // parent height 200 and canvas height 1000 give (700 - 100 + 100) / 1000 = 0.7.
                float yRatio = (float) (rect.top - rootRect.top + frameButton.getHeight() / 2) / mCanvasSurfaceView.getHeight();

                if (mSpecialSearchRenderer != null) {
                    mSpecialSearchRenderer.setStartPositionRatio(xRatio, yRatio);
                }
                mCanvasSurfaceView.invalidate();
            }
        });
    }

    /**
     * Resets the screen for a new session. The voice button stays disabled until onRecordBegin
     * enables it, and any earlier suggestions are cleared.
     */
    private void updateUIOnStart() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                mVoiceButton.setEnabled(false);
                mVoiceButton.setSelected(false);
                mVoiceButton.setVisibility(View.VISIBLE);
                mRetryButton.setVisibility(View.GONE);

                mProgressBar.setVisibility(View.GONE);
                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(getSpeechGuideString());
                mIntermediateMessageView.setVisibility(View.GONE);
                mTipView.setText(stringsMap.get(RES_STRINGS.PLEASE_SPEAK_NATURAL));

                // suggest
                mSuggestListAdapter.clear();
                mSuggestListViewPortrait.setVisibility(View.GONE);
                mSuggestLandScapeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Draws the spark animation onto the canvas surface; it is called only for the spark UI type.
     */
    private void updateUIOnSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                mSpecialSearchRenderer.sparkDraw(mCanvasSurfaceView.getSurfaceHolder());
            }
        });
    }

    /**
     * Swaps the voice button for the retry button, shows the given message and tip, and hides any
     * suggestions.
     */
    private void updateUIOnFail(final String message, final String tip) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                mVoiceButton.setVisibility(View.GONE);
                mRetryButton.setVisibility(View.VISIBLE);

                mProgressBar.setVisibility(View.GONE);
                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(message);
                mIntermediateMessageView.setVisibility(View.GONE);
                mTipView.setText(tip);

                // suggest
                mSuggestListAdapter.clear();
                mSuggestListViewPortrait.setVisibility(View.GONE);
                mSuggestLandScapeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ends audio capture without cancelling, so the recognizer can still produce a final result.
     */
    protected final void stopRecordingForResult() {

        if (mAsr != null) {
            mAsr.stopRecording();
        }
    }

    /**
     * Leaving the screen cancels the session, which also clears buffered volume samples and
     * unmutes music.
     */
    @Override
    protected void onPause() {

        super.onPause();

        mCanvasSurfaceView.onPause();
        Log.d(TAG, "onPause");

        if (mAsr != null) {
            Log.d(TAG, "call cancelvoicesearch onPause");
            cancelVoiceSearch();
        }

        Log.d(TAG, "onPause - done cancel search");
    }

    /**
     * Starts recognition on every resume, including the first one after onCreate.
     */
    @Override
    public void onResume() {

        super.onResume();
        Log.d(TAG, "onResume");

        mCanvasSurfaceView.onResume();
        // autoStart
        startVoiceSearch();
    }

    /**
     * Returns false so the search key does nothing on this screen.
     */
    @Override
    public boolean onSearchRequested() {
        // do nothing
        return false;
    }

    /**
     * Finalizes the recognition library whenever it is initialized. The delegate is detached so
     * callbacks that arrive later no longer reach this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "base activity onDestroy");

        if (MobileVoiceRecoLibrary.getInstance().isInitialized()) {
            MobileVoiceRecoLibrary.getInstance().finalizeLibrary();
        }

        if (mAsr != null) {

            mAsr.setASRDelegate(null);
            mAsr = null;
        }

        if (mSpecialSearchRenderer != null) {
            clearBitmapList();
            mSpecialSearchRenderer = null;
        }

        finish();
    }

    /**
     * API 23 and later use ADJUST_MUTE; older releases use setStreamMute. onFinishRecording undoes
     * this.
     */
    protected void onStartRecording() {
        // mute music stream
        audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    /**
     * A false answer from startRecording is reported as STARTING_ALREADY_STARTED. The screen is
     * reset and music muted only when recording really starts.
     */
    protected int startVoiceSearch() {
        if (mAsr == null) {
            Log.d(TAG, "STARTING_UNINITIALIZED");
            return STARTING_UNINITIALIZED;
        }

        boolean started = mAsr.startRecording(false);
        if (!started) {
            Log.d(TAG, "STARTING_ALREADY_STARTED");
            return STARTING_ALREADY_STARTED;
        } else {
            updateUIOnStart();
            onStartRecording();
        }

        return STARTING_SUCCESS;
    }

    /**
     * Called on cancel, on failure and after every successful final result, whether or not music
     * was muted.
     */
    protected void onFinishRecording() {
        Log.d(TAG, "onFinishRecording1");
        // unmute music stream
        audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        Log.d(TAG, "adjustStream roll back ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d(TAG, "adjustStream roll back 1");
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            Log.d(TAG, "adjustStream roll back 2");
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        Log.d(TAG, "onFinishRecording2");
    }

    /**
     * Clears buffered volume samples so a new session does not average in old ones, then unmutes
     * and cancels the client. It does nothing to the views.
     */
    protected final void cancelVoiceSearch() {
        Log.d(TAG, "cancelVoiceSearch");
        if (mVolumes != null) {
            mVolumes.clear();
        }

        onFinishRecording();

        if (mAsr != null) {
            Log.d(TAG, "cancel 1");
            mAsr.cancelRecording();
            Log.d(TAG, "cancel 2");
        }


    }

    /**
     * When a suggest list is showing, the first back press only hides it and restores the guide
     * text; otherwise the session is cancelled before the activity closes.
     */
    @Override
    public void onBackPressed() {

        if (mSuggestListViewPortrait.getVisibility() == View.VISIBLE || mSuggestLandScapeLayout.getVisibility() == View.VISIBLE) {
            mSuggestListViewPortrait.setVisibility(View.GONE);
            mSuggestLandScapeLayout.setVisibility(View.GONE);

            mMessageView.setText(getSpeechGuideString());
        } else {
            Log.d(TAG, "3");
            cancelVoiceSearch();
            super.onBackPressed();
        }
    }

    @Override
    public void onServerConnected() {
        // Empty method to complete ASRDelegate
    }

    /**
     * Hook run on the UI thread from onErrorOccured, before the error text is set.
     */
    protected void onRecognitionFailed(int errorCode, String errorMsg) {
        // Empty method. Override this method in your child-activity
    }

    @Override
    public void onInitDone() {
        // Empty method to complete ASRDelegate
    }

    /**
     * Recording has begun: the voice button becomes usable, so a tap can end the recording early.
     */
    @Override
    public void onRecordBegin() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                mVoiceButton.setEnabled(true);
                mVoiceButton.setSelected(true);
                mTipView.setText(stringsMap.get(RES_STRINGS.TOUCH_BUTTON_TO_USE_RESULT_INSTANTLY));
            }
        });
    }

    /**
     * Analysis has begun: both buttons are hidden while the progress bar shows.
     */
    @Override
    public void onRecgBegin() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                mVoiceButton.setVisibility(View.INVISIBLE);
                mVoiceButton.setSelected(false);
                mRetryButton.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRecgEnd() {
        // Empty Method to complete ASRDelegate
    }

    /**
     * Two runnables are posted in order: the generic failure screen first, then the hook and the
     * error message. The second one overrides the first one's message, so a network error shows
     * the network text and retry tip instead.
     */
    @Override
    public void onErrorOccured(final int errorCode, final String errorMsg) {

        cancelVoiceSearch();

        updateUIOnFail(stringsMap.get(RES_STRINGS.SORRY_RECOGNITION_FAILED), stringsMap.get(RES_STRINGS.RETRY_SPEAKING_WITH_TOUCH_BUTTON));

        if (isFinishing())
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                onRecognitionFailed(errorCode, errorMsg);

                switch (errorCode) {
                    case ASR.ERROR_NETWORK:
                        mMessageView.setText(stringsMap.get(RES_STRINGS.NETWORK_IS_UNSTABLE));
                        mTipView.setText(stringsMap.get(RES_STRINGS.RETRY_AFTER_A_WHILE));
                        break;
                    default:
                        mMessageView.setText(stringsMap.get(RES_STRINGS.SORRY_RECOGNITION_FAILED));
                }
            }
        });
    }

    /**
     * Empty partial text is ignored. The text is shortened at its start to fit twice the message
     * view's width, so the newest words stay visible; a 500 px wide view gives a 1000 px budget.
     * It is shown in its own view in place of the message.
     */
    @Override
    public void intermediateResultTextReceived(final String intermediateResultText) {

        if (TextUtils.isEmpty(intermediateResultText)) {
            return;
        }

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                String ellipsizedString = TextUtils
                        .ellipsize(intermediateResultText, mMessageView.getPaint(), mMessageView.getWidth() * 2, TextUtils.TruncateAt.START)
                        .toString();

                mMessageView.setVisibility(View.GONE);
                mIntermediateMessageView.setVisibility(View.VISIBLE);
                mIntermediateMessageView.setText(ellipsizedString);
            }
        });
    }

    /**
     * marked is true when a result arrives directly with a session id, and false with an empty
     * session id when it comes from a tap in the suggest list.
     */
    protected void onRecognitionSuccess(final List<String> result, boolean marked, String sessionId) {
        // Empty method. Implement this method in your child-activity
    }

    /**
     * A status other than success, or a null or empty list, counts as a failure. A marked result,
     * or any result when the suggest list is off, is used directly; otherwise the candidates are
     * offered. Music is unmuted on the calling thread while the view updates are posted.
     */
    @Override
    public void voiceRecognitionFinalResultReceived(VoiceRecognitionResult result) {

        if (result.getStatusCode() != VoiceRecognitionResult.STATUS_CODE_SUCCESS) {
            processRecognitionFailure();
            return;
        }

        final ArrayList<String> data = result.getResultTextList();

        if (data == null || data.isEmpty()) {
            processRecognitionFailure();
            return;
        }

        if (result.isMarkedResult() || !useSuggestResultsDialog) {
            processRecognitionSuccess(data);
        } else {
            processRecognitionSuggest(data);
        }

        onFinishRecording();
    }

    private void processRecognitionFailure() {
        onFinishRecording();
        updateUIOnFail(stringsMap.get(RES_STRINGS.SORRY_RECOGNITION_FAILED), stringsMap.get(RES_STRINGS.RETRY_SPEAKING_WITH_TOUCH_BUTTON));
    }

    /**
     * Shows the first candidate in black. The spark animation runs only for the spark UI type. The
     * session id is read before the delay, and the hook then runs 100 ms later through a Handler
     * made on the UI thread, unless the activity is finishing by then.
     */
    private void processRecognitionSuccess(final ArrayList<String> data) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                SpannableString spannableString = new SpannableString(data.get(0));
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), 0);

                mIntermediateMessageView.setText(spannableString);
                mMessageView.setVisibility(View.GONE);
                mIntermediateMessageView.setVisibility(View.VISIBLE);
                mRetryButton.setVisibility(View.GONE);

                Log.d(TAG, "recogUItype at processRecognition success : " + recogUIType);
                if (recogUIType.equals(ASR.UI_TYPE_SPARK)) {
                    mSpecialSearchRenderer.startSpark();
                    updateUIOnSuccess();
                }

                final String sessionId = mAsr.getSessionId();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            onRecognitionSuccess(data, true, sessionId);
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * Shows at most five candidates, in the tablet panel or in the list for the current phone
     * orientation; a list of 8 shows its first 5 and a list of 3 shows all 3. The adapter is
     * cleared only in updateUIOnStart and updateUIOnFail.
     */
    private void processRecognitionSuggest(final ArrayList<String> data) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;

                mProgressBar.setVisibility(View.GONE);
                mRetryButton.setVisibility(View.VISIBLE);

                mIntermediateMessageView.setVisibility(View.GONE);
                mTipView.setText(stringsMap.get(RES_STRINGS.RETRY_SPEAKING_WITH_TOUCH_BUTTON));

                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(stringsMap.get(RES_STRINGS.SELECT_THAT_YOU_SPEAK_FROM_SUGGEST));

                if (UIUtils.isTablet(VoiceRecoBaseActivity.this)) {
                    mSuggestListAdapter.setTextGravity(Gravity.CENTER);
                    mSuggestLandScapeLayout.setVisibility(View.VISIBLE);
                } else {
                    int orientation = getResources().getConfiguration().orientation;
                    switch (orientation) {
                        case Configuration.ORIENTATION_PORTRAIT:
                            mSuggestListAdapter.setTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            mSuggestListViewPortrait.setVisibility(View.VISIBLE);
                            break;
                        case Configuration.ORIENTATION_LANDSCAPE:
                            mSuggestListAdapter.setTextGravity(Gravity.CENTER);
                            mSuggestLandScapeLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                int maxsize = (data.size() < 5) ? data.size() : 5;

                for (String s : data.subList(0, maxsize)) {
                    mSuggestListAdapter.add(s);
                }
            }
        });
    }

    /**
     * Levels below 0.2 are dropped. The first three accepted levels are buffered, and the fourth
     * call averages those three without its own value, then clears the buffer. For example, 0.3,
     * 0.6 and 0.9 average 0.6, which gives a bounce of 0.6 / 0.8 = 0.75. Averages are capped at
     * 0.8, so the bounce ranges from 0.25 to 1.
     */
    @Override
    public void audioLevel(float lvl) {

        if (lvl < 0.2) {
            return;
        }

        if (mVolumes.size() < 3) {
            mVolumes.add(lvl);
            return;
        }

        float size = 0;

        for (Float volume : mVolumes) {
            size += volume;
        }

        size /= mVolumes.size();
        mVolumes.clear();

        float max = 0.8f;

        if (size > max) {
            size = max;
        }

        if (mSpecialSearchRenderer != null) {

            mSpecialSearchRenderer.addIncrementalRandomFlyingImage(false);
            mSpecialSearchRenderer.setBounce(size / max);
        }
    }

    /**
     * Only logs; nothing on screen changes.
     */
    @Override
    public void onInactive() {
        Log.d(TAG, "base activity onInactive");
    }

    /**
     * One adapter for both suggest lists. The text gravity is applied in getView, so a new gravity
     * affects only rows drawn after it is set.
     */
    private class SuggestListAdapter extends ArrayAdapter<String> implements View.OnClickListener {

        private final LayoutInflater mLayoutInflater;

        private int mTextGravity;

        /**
         * Passes 0 as the row layout because getView inflates the mapped suggest item layout
         * itself.
         */
        public SuggestListAdapter(Context context) {
            super(context, 0);
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setTextGravity(int gravity) {
            mTextGravity = gravity;
        }

        /**
         * Reuses convertView when given and finds the mapped text view each time. Taps are handled
         * by a click listener on the text view rather than by the list's item click.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = mLayoutInflater.inflate(getViewId(RES_VIEWID.VIEW_SUGGEST_LIST_ITEM), parent, false);
            }

            TextView textView = (TextView) view.findViewById(getViewId(RES_VIEWID.TEXTVIEW_SUGGEST));
            textView.setGravity(mTextGravity);
            textView.setText(getItem(position));
            textView.setOnClickListener(this);

            return view;
        }

        /**
         * Builds a copy of the items with every one equal to the tapped text moved to the front,
         * and the rest kept in order. For example, [a, b, c] with b tapped becomes [b, a, c]. The
         * result is reported as unmarked with an empty session id.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == getViewId(RES_VIEWID.TEXTVIEW_SUGGEST)) {

                TextView view = (TextView) v;

                int size = getCount();
                ArrayList<String> data = new ArrayList<String>(size);
                for (int i = 0; i < size; i++) {

                    String item = getItem(i);

                    if (item.equals(view.getText())) {
                        data.add(0, item);
                    } else {
                        data.add(item);
                    }
                }
                onRecognitionSuccess(data, false, "");
            }
        }
    }
}
