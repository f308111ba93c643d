/*
 * Hosts a speech-recognition screen: it builds a recognizer client from intent extras, starts
 * recording on every resume and cancels it on pause, then turns recognizer callbacks into UI
 * states (listening, analysing, failed, suggestion list, final result). Subclasses must fill the
 * string and view-ID maps in onResourcesWillInitialize before any layout is inflated, because
 * every view lookup goes through those maps. Callbacks may arrive off the UI thread, so each UI
 * change is posted with runOnUiThread and skipped once the activity is finishing. Audio levels are
 * averaged in groups of three and passed to a particle renderer drawn on a SurfaceView. Results
 * reach subclasses through onRecognitionSuccess or onRecognitionFailed.
 */
package com.kakao.sdk.newtoneapi;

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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.kakao.sdk.newtone.asr.ASR;
import com.kakao.sdk.newtoneapi.impl.util.DeviceUtils;
import com.kakao.sdk.newtoneapi.impl.util.PermissionUtils;
import com.kakao.sdk.newtoneapi.impl.view.SpecialSearchRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>이 Activity는 음성 인식에 필요한 기본적인 처리를 하도록 구현되어 있다.</p>
 * <p>음성 인식 마이크가 뜨면 자동으로 녹음이 시작되며, 녹음에 대한 마이크 제어 로직을 포함하고 있다.
 * 녹음이 완료되면 음성 인식 결과가 수신될 때까지 대기상태가 지속되고,
 * 음성 인식에 성공하면 {@link #onRecognitionSuccess(List, boolean)}로 결과를 전달한다.</p>
 * <p>이 Activity가 제공하는 기본 UI를 수정하여 본 애플리케이션 형식에 맞추려는 개발자용 Activity이다.</p>
 * <p>예를 들어, 리소스를 수정하여 레이아웃을 변경할 수 있으며,
 * Activity 자체를 상속하여 세부적인 UI 설정을 변경할 수 있다.
 * </p>
 * <p>
 * 하지만, 리소스를 수정할 때에는 레이아웃과 레이아웃에 선언된 뷰 객체와 Activity에 정의된 자원 매핑과 일치해야 한다.
 * </p>
 */
public class SpeechRecognizerActivity extends Activity {

    ////////////////// Activity에 전달할 추가 옵션 //////////////////

    public static final String EXTRA_KEY_API_KEY = "api_key";
    public static final String EXTRA_KEY_APP_KEY = "app_key";
    /**
     * 서비스 타입을 전달하기 위한 키.
     */
    public static final String EXTRA_KEY_SERVICE_TYPE = "service_type";
    /**
     * 사용자 사전의 문자열을 전달하기 위한 키.
     */
    public static final String EXTRA_KEY_USER_DICTIONARY = "user_dictionary";
    /**
     * 음성 인식 화면에 보일 가이드 문구를 전달하기 위한 키.
     */
    public static final String EXTRA_KEY_SPEECH_GUIDE = "speech_guide";
    /**
     * 홈 버튼 표시 여부. false를 전달하면 홈 버튼을 숨긴다. 기본값은 true.
     */
    public static final String EXTRA_KEY_HOME_BUTTON = "home_button";
    /**
     * <p>
     * 음성 인식 결과에 대해 Suggest List 가 필요 없을 경우,<br>
     * false 를 전달하면 Suggest List 표시를 없앨 수 있다.
     * </p>
     * false 일 경우에는 음성 인식이 바로 완료된다.
     */
    public static final String EXTRA_KEY_SHOW_SUGGEST_LIST = "show_suggest_list";

    ////////////////// 시작 코드 //////////////////

    /**
     * 녹음을 시작했다.
     */
    public static final int STARTING_SUCCESS = 0;
    /**
     * <p>녹음 시작할 때, 네트워크가 가용 상태가 아니여서 녹음에 실패했다.</p>
     * <p>ACCESS_NETWORK_STATE 권한을 포함하지 않을 경우에는, 네트워크 가용에 대한 별도의 사전 체크를 하지 않으므로
     * 이 에러 코드는 발생하지 않는다.</p>
     */
    public static final int STARTING_NETWORK_DISCONNECTED = 1;
    /**
     * 이미 녹음이 진행 중이다.
     */
    public static final int STARTING_ALREADY_STARTED = 2;
    /**
     * Recognizer 가 아직 초기화되지 않았다.
     */
    public static final int STARTING_UNINITIALIZED = 3;
    /**
     * 로그 출력에 쓰일 태그
     */
    private static final String TAG = "SpeechRecognizerAct";

    /**
     * SurfaceView 에 대해 예외처리가 필요한 Android 버전 목록. 해당 버전에서는 화면 방향을 현재 방향으로 고정한다.
     */
    private static final String[] canvasSurfaceViewExceptionVersionList = {"4.3"};

    /**
     * Matches by substring of the release string, so a release of "4.3" or "4.3.1" both count; the
     * loop stops at the first match and returns false when nothing matches.
     */
    private static boolean isCanvasSurfaceViewExceptionVersionList() {
        boolean ret = false;
        for (final String version : canvasSurfaceViewExceptionVersionList) {
            if (Build.VERSION.RELEASE.contains(version)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * 음성 인식 기능을 실행하는 Recognizer 객체. {@link #onCreate(Bundle)}에서 초기화된다.
     */
    private SpeechRecognizerClient recognizer;
    /**
     * These views are looked up in setupView through the ID map; the code below uses them without
     * null checks, so the layout must contain each of them.
     */
    private View mVoiceButton;
    private View mRetryButton;
    private ProgressBar mProgressBar;
    private TextView mMessageView;
    private TextView mIntermediateMessageView;
    private TextView mTipView;
    private ListView mSuggestListViewPortrait;
    private LinearLayout mSuggestLandScapeLayout;

    /**
     * 실제 입자를 등장시키는 SurfaceView.
     */
    private SpeechRecognizerSurfaceView mCanvasSurfaceView;
    /**
     * mCanvasSurfaceView의 Renderer 이다.
     */
    private SpecialSearchRenderer mSpecialSearchRenderer;

    /**
     * Suggest 리스트에 뿌릴 데이터를 관리하는 Adapter.
     */
    private SuggestListAdapter mSuggestListAdapter;

    /**
     * Keys for every text the screen shows. A subclass supplies each value with putString in
     * onResourcesWillInitialize; a missing key yields null from the map, which is then passed on
     * to setText or the toast check.
     */
    protected enum RES_STRINGS {
        PLEASE_SPEAK, THIS_DEVICE_MAY_BE_NOT_SUPPORTED, SELECT_THAT_YOU_SPEAK_FROM_SUGGEST, RETRY_SPEAKING_WITH_TOUCH_BUTTON, PLEASE_SPEAK_NATURAL, TOUCH_BUTTON_TO_USE_RESULT_INSTANTLY, SORRY_RECOGNITION_FAILED, RETRY_AFTER_A_WHILE, NETWORK_IS_UNSTABLE
    }

    /**
     * Keys for the layout and view resource IDs the screen needs. Values come from putViewId, and
     * a missing key resolves to 0 in getViewId.
     */
    protected enum RES_VIEWID {
        VIEW_VOICE_RECO_ACTIVITY, // 최상위 레이아웃
        VIEW_SUGGEST_LIST_ITEM, // suggest를 보여줄 리스트에 적용된 레이아웃
        BUTTON_KAKAO, BUTTON_TOP_CLOSE, BUTTON_RETRY, // 인식에 실패했을 때, 다시 시도하는 버튼
        BUTTON_VOICE_START, LAYOUT_MAIN, LAYOUT_SUGGEST_LANDSCAPE, LAYOUT_TOP, LISTVIEW_SUGGEST_PORTRAIT, LISTVIEW_SUGGEST_LANDSCAPE,
        PROGRESSBAR_ANALYSIS, TEXTVIEW_MESSAGE, TEXTVIEW_SUGGEST, TEXTVIEW_TIP, TEXTVIEW_INTERMEDIATE_MESSAGE, CANVAS_SURFACE_VIEW
    }

    /**
     * Both maps start empty and are only filled by subclass calls to putString and putViewId, so a
     * subclass that overrides nothing gets no layout at all.
     */
    private Map<RES_STRINGS, String> stringsMap = new HashMap<RES_STRINGS, String>();
    private Map<RES_VIEWID, Integer> idsMap = new HashMap<RES_VIEWID, Integer>();

    protected final Map<RES_STRINGS, String> getStringsMap() {
        return stringsMap;
    }

    protected final Map<RES_VIEWID, Integer> getIdsMap() {
        return idsMap;
    }

    protected final void putString(RES_STRINGS key, String value) {
        stringsMap.put(key, value);
    }

    protected final void putViewId(RES_VIEWID key, int value) {
        idsMap.put(key, value);
    }

    /**
     * Treats an absent mapping as 0, the value Android never assigns to a real resource, so
     * callers and isValidResourceMappings can test for 0 instead of null.
     */
    private int getViewId(RES_VIEWID key) {
        Integer v = idsMap.get(key);
        if (v == null)
            return 0;
        else
            return v;
    }

    /**
     * Checks every key of both enums instead of stopping at the first gap, logging a warning for
     * each empty string or 0 ID, so one call reports all missing mappings; it returns true only
     * when none are missing.
     */
    protected final boolean isValidResourceMappings() {
        boolean result = true;
        for (RES_STRINGS key : RES_STRINGS.values()) {
            String v = stringsMap.get(key);
            if (TextUtils.isEmpty(v)) {
                Log.w(TAG, key.name() + " string resource is empty.");
                result = false;
            }
        }

        for (RES_VIEWID key : RES_VIEWID.values()) {
            int v = getViewId(key);
            if (v == 0) {
                Log.w(TAG, key.name() + " view id doesn't exist.");
                result = false;
            }
        }

        return result;
    }

    /**
     * Read from the intent in initialize; when false, onResults skips the suggestion list and
     * treats the first result as final.
     */
    private boolean showSuggestResultsListView = true;

    /**
     * Recognizer 객체를 초기화한다. 라이브러리가 초기화되지 않았다면 먼저 초기화한다.
     */
    private void initialize(Intent intent) {
        // The library is set up once and shared; onDestroy finalizes it again, so a later activity
        // instance re-initializes it here.
        if (!SpeechRecognizerManager.getInstance().isInitialized())
            SpeechRecognizerManager.getInstance().initializeLibrary(this);

        SpeechRecognizerClient.Builder builder = new SpeechRecognizerClient.Builder();
        builder.setUserDictionary(intent.getStringExtra(EXTRA_KEY_USER_DICTIONARY))
                .setServiceType(intent.getStringExtra(EXTRA_KEY_SERVICE_TYPE));
        // The listener is attached right after the client is built, so no callback is lost between
        // construction and the first startRecording in onResume.
        recognizer = builder.build();
        recognizer.setSpeechRecognizeListener(callback);

        showSuggestResultsListView = intent.getBooleanExtra(EXTRA_KEY_SHOW_SUGGEST_LIST, true);

        Log.d(TAG, "initialized.");
    }

    /**
     * Receives recognizer events and maps each one onto a UI state; methods that touch views post
     * their work with runOnUiThread and check isFinishing so a closing activity is not updated.
     */
    private SpeechRecognizeListener callback = new SpeechRecognizeListener() {

        @Override
        public void onReady() {
        }

        // The voice button was disabled by updateUIOnStart; enabling it here means the user can
        // only stop recording once speech can actually be captured.
        @Override
        public void onBeginningOfSpeech() {
            // 말을 시작할 수 있는 타이밍에 호출된다.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        mVoiceButton.setEnabled(true);
                        mVoiceButton.setSelected(true);
                        mTipView.setText(stringsMap.get(RES_STRINGS.TOUCH_BUTTON_TO_USE_RESULT_INSTANTLY));
                    }
                }
            });
        }

        // Hides both buttons and shows the progress bar while the recorded speech is being
        // analysed, until onResults or onError replaces this state.
        @Override
        public void onEndOfSpeech() {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        mVoiceButton.setVisibility(View.INVISIBLE);
                        mVoiceButton.setSelected(false);
                        mRetryButton.setVisibility(View.INVISIBLE);
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onError(final int errorCode, String errorMessage) {
            // Recording is cancelled and the generic failure UI is queued before the
            // error-specific text, so the error branch below only has to adjust messages.
            cancelRecording();
            updateUIOnFail(stringsMap.get(RES_STRINGS.SORRY_RECOGNITION_FAILED), stringsMap.get(RES_STRINGS.RETRY_SPEAKING_WITH_TOUCH_BUTTON));

            // Checked before posting so that no runnable is queued at all for a finishing
            // activity; the runnable checks again because the activity may start finishing before
            // it runs.
            if (isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    onRecognitionFailed(errorCode, errorMessage);
                    // This runnable is queued after the one from updateUIOnFail, so its text wins.
                    // ERROR_NETWORK replaces both lines with the network messages. The default case sets
                    // the main message again and keeps the tip from updateUIOnFail.
                    switch (errorCode) {
                        case ASR.ERROR_NETWORK:
                            // network is unstable
                            mMessageView.setText(stringsMap.get(RES_STRINGS.NETWORK_IS_UNSTABLE));
                            mTipView.setText(stringsMap.get(RES_STRINGS.RETRY_AFTER_A_WHILE));
                            break;
                        default:
                            mMessageView.setText(stringsMap.get(RES_STRINGS.SORRY_RECOGNITION_FAILED));
                            break;
                    }
                }
            });
        }

        @Override
        public void onPartialResult(final String intermediateResultText) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (isFinishing()) return;
                    // Truncates at the start to a width of two lines of the message view, so the
                    // newest words of a long partial result stay visible; for a 500 px wide view
                    // the text is cut to 1000 px of rendered width.
                    CharSequence workingString = TextUtils.ellipsize(intermediateResultText, mMessageView.getPaint(), mMessageView.getWidth() * 2,
                            TextUtils.TruncateAt.START);
                    mMessageView.setVisibility(View.GONE);
                    mIntermediateMessageView.setVisibility(View.VISIBLE);
                    mIntermediateMessageView.setText(workingString.toString());
                }
            });
        }

        @Override
        public void onResults(Bundle data) {
            // Recording is cancelled on every result, whether it ends in failure, a final answer
            // or a suggestion list.
            cancelRecording();
            ArrayList<String> nBest = data.getStringArrayList(SpeechRecognizerClient.KEY_RECOGNITION_RESULTS);
            // A missing or empty n-best list is handled as a failed recognition, showing the retry
            // button.
            if (nBest == null || nBest.isEmpty()) {
                processRecognitionFailure();
            } else {
                boolean isMarkedResult = data.getBoolean(SpeechRecognizerClient.KEY_MARKED, false);
                // A marked result, or a screen started with the suggestion list disabled, skips
                // the list and is delivered as final; otherwise the user must choose from the
                // list.
                if (isMarkedResult || !showSuggestResultsListView) {
                    processRecognitionSuccess(nBest);
                } else {
                    processRecognitionSuggest(nBest);
                }
            }
        }

        @Override
        public void onAudioLevel(float audioLevel) {
            // Levels below 0.2 are dropped entirely, so silence and noise neither fill the buffer
            // nor move the particles.
            if(audioLevel < 0.2) { // min audio level include noise or silence state
                return;
            }

            // The first three accepted levels are only buffered; the next accepted level triggers
            // the average and clears the buffer, and that triggering level is not itself counted.
            if (mVolumes.size() < 3) {
                mVolumes.add(audioLevel);
                return;
            } else {
                float average = 0.0f;
                for (Float volume : mVolumes) {
                    average += volume;
                }
                // Example: buffered levels 0.3, 0.3 and 0.6 average to 0.4, giving a bounce of 0.4
                // / 0.8 = 0.5; levels 0.5, 0.9 and 1.0 average to 0.8, the cap, giving a bounce of
                // 1.0.
                average /= mVolumes.size();
                mVolumes.clear();

                if (average > 0.8f) {
                    average = 0.8f;
                }

                mSpecialSearchRenderer.addIncrementalRandomFlyingImage(false);
                mSpecialSearchRenderer.setBounce(average / 0.8f);
            }
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Shows the same failure messages that onError starts from, without calling
     * onRecognitionFailed, since no recognizer error code exists here.
     */
    private void processRecognitionFailure() {
        updateUIOnFail(stringsMap.get(RES_STRINGS.SORRY_RECOGNITION_FAILED), stringsMap.get(RES_STRINGS.RETRY_SPEAKING_WITH_TOUCH_BUTTON));
    }

    private void processRecognitionSuccess(final List<String> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // Only the first entry is shown, coloured black across its whole length; the full
                // list is still passed to onRecognitionSuccess.
                SpannableString spannableString = new SpannableString(data.get(0));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                spannableString.setSpan(colorSpan, 0, spannableString.length(), 0);
                mIntermediateMessageView.setText(spannableString);
                mMessageView.setVisibility(View.GONE);
                mIntermediateMessageView.setVisibility(View.VISIBLE);
                mRetryButton.setVisibility(View.GONE);
                // The Handler is created inside the UI runnable, so it posts back to the main
                // thread; the 100 ms delay gives the final text a moment on screen before the
                // subclass handles the result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        onRecognitionSuccess(data, true);
                    }
                }, 100);
            }
        });
    }

    private void processRecognitionSuggest(final List<String> data) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (isFinishing()) return;
                mProgressBar.setVisibility(View.GONE);
                mRetryButton.setVisibility(View.VISIBLE);
                mIntermediateMessageView.setVisibility(View.GONE);
                mTipView.setText(stringsMap.get(RES_STRINGS.RETRY_SPEAKING_WITH_TOUCH_BUTTON));
                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(stringsMap.get(RES_STRINGS.SELECT_THAT_YOU_SPEAK_FROM_SUGGEST));
                // Tablets always use the landscape suggestion layout with centred text; phones
                // choose by the current orientation, and any other orientation value shows neither
                // list.
                if (DeviceUtils.isTablet(getApplicationContext())) {
                    mSuggestListAdapter.setTextGravity(Gravity.CENTER);
                    mSuggestLandScapeLayout.setVisibility(View.VISIBLE);
                } else {
                    int orientation = getResources().getConfiguration().orientation;
                    switch (orientation) {
                        case Configuration.ORIENTATION_LANDSCAPE:
                            mSuggestListAdapter.setTextGravity(Gravity.CENTER);
                            mSuggestLandScapeLayout.setVisibility(View.VISIBLE);
                            break;
                        case Configuration.ORIENTATION_PORTRAIT:
                            mSuggestListAdapter.setTextGravity(Gravity.LEFT | Gravity.CENTER);
                            mSuggestListViewPortrait.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // At most five suggestions are added: a list of seven keeps the first five, a list
                // of three keeps all three.
                for (String suggestion : data.subList(0, data.size() < 5 ? data.size() : 5)) {
                    mSuggestListAdapter.add(suggestion);
                }
            }
        });
    }

    /**
     * 음성 인식 Activity의 메시지 지정. 하위 클래스에서 오버로딩해서 문구 변경 등이 용이하도록 Template Method 패턴으로 설계되었다.
     */
    protected void onResourcesWillInitialize() {
        ;
    }

    /**
     * A non-empty guide passed in the intent replaces the PLEASE_SPEAK string; an empty or absent
     * extra falls back to it.
     */
    private String getSpeechGuideString() {
        String speechGuide = stringsMap.get(RES_STRINGS.PLEASE_SPEAK);
        String optionalSpeechGuide = getIntent().getStringExtra(EXTRA_KEY_SPEECH_GUIDE);
        if (TextUtils.isEmpty(optionalSpeechGuide)) {
            return speechGuide;
        } else {
            return optionalSpeechGuide;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before setContentView, because the layout ID and every view ID below are
        // read from the maps the subclass fills here.
        onResourcesWillInitialize();

        // 화면이 꺼지지 않도록 유지
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getViewId(RES_VIEWID.VIEW_VOICE_RECO_ACTIVITY));

        // setupView fails only when the mapped canvas view is not a SpeechRecognizerSurfaceView;
        // the activity closes without creating a recognizer.
        if (!setupView()) {
            Log.e(TAG, "CANVAS_SURFACE_VIEW is not SpeechRecognizerSurfaceView");
            finish();
            return;
        }

        // Unsupported devices close immediately, with a toast only when a message was supplied;
        // the recognizer is never built, so initialize is not reached.
        if (!DeviceUtils.isSupportedDevice()) {
            String msg = stringsMap.get(RES_STRINGS.THIS_DEVICE_MAY_BE_NOT_SUPPORTED);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }

            finish();
            return;
        }

        mMessageView.setText(getSpeechGuideString());

        // Runs last, after the views exist, because recognizer callbacks update those views;
        // recording itself starts later in onResume.
        initialize(getIntent());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is resized before the superclass is told about the new configuration.
        resizeLayout(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 화면 방향에 따라 레이아웃의 크기를 바꿔준다.
     *
     * @param orientation 바뀐 화면의 orientation
     */
    private void resizeLayout(int orientation) {
        FrameLayout root = (FrameLayout) findViewById(getViewId(RES_VIEWID.LAYOUT_MAIN));
        FrameLayout.LayoutParams frameLp = (FrameLayout.LayoutParams) root.getLayoutParams();
        FrameLayout top = (FrameLayout) findViewById(getViewId(RES_VIEWID.LAYOUT_TOP));
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) top.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Tablets get fixed sizes in dp whatever the orientation: 275 dp for the top area and
        // 312.5 dp for the suggestion layout, so at a density of 2.0 that is 550 px and 625 px.
        if (DeviceUtils.isTablet(this)) {
            FrameLayout.LayoutParams suggestLayoutParams = (FrameLayout.LayoutParams) mSuggestLandScapeLayout.getLayoutParams();
            frameLp.gravity = Gravity.BOTTOM;
            topParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 275, displayMetrics);
            suggestLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 312.5f, displayMetrics);
            mSuggestListAdapter.setTextGravity(Gravity.CENTER);
            return;
        }

        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // The top area keeps a 550:720 ratio of the screen width; a 1080 px wide screen
                // gives 1080 * 550 / 720 = 825 px.
                topParams.height = displayMetrics.widthPixels * 550 / 720;
                frameLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                int beforeVisibility = mSuggestLandScapeLayout.getVisibility();
                // A suggestion list that was open in landscape is moved to the portrait list view,
                // with left-aligned text and the selection prompt restored, so the user keeps
                // their choices after rotating.
                if (beforeVisibility == View.VISIBLE) {
                    mSuggestListAdapter.setTextGravity(Gravity.LEFT | Gravity.CENTER);
                    mSuggestListViewPortrait.setVisibility(View.VISIBLE);
                    mSuggestListViewPortrait.invalidate();
                    mMessageView.setText(stringsMap.get(RES_STRINGS.SELECT_THAT_YOU_SPEAK_FROM_SUGGEST));
                    mSuggestLandScapeLayout.setVisibility(View.GONE);
                }

                // Screens below xhigh density (320 dpi) get smaller 10.5 dp message and tip text;
                // denser screens only set the tip to 12 dp.
                if (displayMetrics.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
                    mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
                    mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
                } else {
                    mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // A height of 0 with weight 1 lets the top area take whatever space remains in its
                // LinearLayout parent.
                topParams.height = 0;
                topParams.weight = 1;
                frameLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mSuggestListAdapter.setTextGravity(Gravity.CENTER);
                // The landscape layout takes over the portrait list's visibility before that list
                // is hidden, so an open suggestion list stays open after rotating.
                mSuggestLandScapeLayout.setVisibility(mSuggestListViewPortrait.getVisibility());
                mSuggestLandScapeLayout.invalidate();
                mSuggestListViewPortrait.setVisibility(View.GONE);
                mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                break;
        }
    }

    /**
     * 입자 Bitmap 리스트를 Clear 한다.
     */
    private void clearBitmapList() {
        mSpecialSearchRenderer.clearRandomBitmaps();
    }

    /**
     * 렌더러(초기 및 동작중 배경에 표시되는 입자 등)의 비트맵들을 정의한다.
     *
     * @param bitmapIds 비트맵으로 사용할 자원 ID 목록
     */
    protected final void setRendererRandomBitmapIds(int[] bitmapIds) {
        // Each resource must be a BitmapDrawable; null drawables are skipped, so the renderer may
        // receive fewer bitmaps than IDs.
        ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
        Resources res = getResources();
        for (int id : bitmapIds) {
            BitmapDrawable drawable = (BitmapDrawable) res.getDrawable(id);
            if (drawable != null) {
                bitmapList.add(drawable.getBitmap());
            }
        }
        setRendererRandomBitmaps(bitmapList);
    }

    /**
     * 렌더러(초기 및 동작중 배경에 표시되는 입자 등)의 비트맵들을 정의한다.
     *
     * @param bitmaps 비트맵 리스트
     */
    protected final void setRendererRandomBitmaps(List<Bitmap> bitmaps) {
        // The renderer is created in setupView, so this and setRendererRandomBitmapIds can only be
        // called after onCreate has run setupView.
        mSpecialSearchRenderer.setRandomBitmaps(bitmaps);
    }

    /**
     * 추가할 View 들을 설정한다.
     */
    private boolean setupView() {
        // The surface view is checked first; its renderer must exist before the audio callback,
        // the layout listener and cancelRecording use it.
        View v = findViewById(getViewId(RES_VIEWID.CANVAS_SURFACE_VIEW));
        if (!(v instanceof SpeechRecognizerSurfaceView))
            return false;

        // Bitmap 을 배경에 그리기 위해 SurfaceView 에 Renderer 를 등록한다.
        mCanvasSurfaceView = (SpeechRecognizerSurfaceView) v;

        mCanvasSurfaceView.setFormat(PixelFormat.RGBA_8888);
        mSpecialSearchRenderer = new SpecialSearchRenderer(this);
        mCanvasSurfaceView.setRenderer(mSpecialSearchRenderer);

        // 버튼 클릭 리스너
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on disabled or non-visible views are ignored, which keeps the voice
                // button inert between updateUIOnStart and onBeginningOfSpeech.
                if (v.isEnabled() && v.getVisibility() == View.VISIBLE) {
                    int id = v.getId();
                    if (id == getViewId(RES_VIEWID.BUTTON_KAKAO)) {
                        onClickKakaoButton(v);
                    } else if (id == getViewId(RES_VIEWID.BUTTON_RETRY)) {
                        // Retry cancels any current session before starting a new one, so
                        // startRecording does not report that recording is already in progress.
                        cancelRecording();
                        startRecording();
                        onClickRetryButton(v);
                    } else if (id == getViewId(RES_VIEWID.BUTTON_TOP_CLOSE)) {
                        onClickCloseButton(v);
                        finish();
                    } else if (id == getViewId(RES_VIEWID.BUTTON_VOICE_START)) {
                        // The voice button stops recording early instead of cancelling it, so the
                        // recognizer still delivers a result through onResults.
                        stopRecordingForResult();
                        onClickStartButton(v);
                    }
                }
            }
        };

        View home = findViewById(getViewId(RES_VIEWID.BUTTON_KAKAO));
        if (home != null) {
            // The home button is hidden unless the intent extra is true, which is also its
            // default.
            if (getIntent().getBooleanExtra(EXTRA_KEY_HOME_BUTTON, true)) {
                home.setOnClickListener(clickListener);
            } else {
                home.setVisibility(View.GONE);
            }
        }

        mRetryButton = findViewById(getViewId(RES_VIEWID.BUTTON_RETRY));
        if (mRetryButton != null) {
            mRetryButton.setOnClickListener(clickListener);
        }
        mVoiceButton = findViewById(getViewId(RES_VIEWID.BUTTON_VOICE_START));
        if (mVoiceButton != null) {
            mVoiceButton.setOnClickListener(clickListener);
        }

        View close = findViewById(getViewId(RES_VIEWID.BUTTON_TOP_CLOSE));
        if (close != null) {
            close.setOnClickListener(clickListener);
        }

        mProgressBar = (ProgressBar) findViewById(getViewId(RES_VIEWID.PROGRESSBAR_ANALYSIS));
        mMessageView = (TextView) findViewById(getViewId(RES_VIEWID.TEXTVIEW_MESSAGE));
        mIntermediateMessageView = (TextView) findViewById(getViewId(RES_VIEWID.TEXTVIEW_INTERMEDIATE_MESSAGE));
        mTipView = (TextView) findViewById(getViewId(RES_VIEWID.TEXTVIEW_TIP));
        mSuggestLandScapeLayout = (LinearLayout) findViewById(getViewId(RES_VIEWID.LAYOUT_SUGGEST_LANDSCAPE));
        mSuggestListViewPortrait = (ListView) findViewById(getViewId(RES_VIEWID.LISTVIEW_SUGGEST_PORTRAIT));
        ListView listViewLandScape = (ListView) findViewById(getViewId(RES_VIEWID.LISTVIEW_SUGGEST_LANDSCAPE));
        // One adapter backs both the portrait and landscape list views, so suggestions survive a
        // change between the two layouts.
        mSuggestListAdapter = new SuggestListAdapter(this);
        if (mSuggestListViewPortrait != null) {
            mSuggestListViewPortrait.setAdapter(mSuggestListAdapter);
        }
        if (listViewLandScape != null) {
            listViewLandScape.setAdapter(mSuggestListAdapter);
        }

        // Must run after mVoiceButton and mRetryButton are assigned above, since it reads their
        // shared parent.
        checkAnimationStartPosition();

        int orientation = getResources().getConfiguration().orientation;
        resizeLayout(orientation);

        // On matching versions the activity locks itself to its current orientation, so no later
        // rotation reaches the surface view.
        if (isCanvasSurfaceViewExceptionVersionList()) {
            // 예외처리 대상 버전에서는 현재 화면 방향으로 고정한다.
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
     * 버튼을 클릭한 경우 호출된다. 상위에서 오버라이드해서 대응하자.
     *
     * @param v 버튼 View
     */
    protected void onClickKakaoButton(View v) {
    }

    /**
     * 버튼을 클릭한 경우 호출된다. 상위에서 오버라이드해서 대응하자.
     *
     * @param v 버튼 View
     */
    protected void onClickTopRetryButton(View v) {
    }

    /**
     * 버튼을 클릭한 경우 호출된다. 상위에서 오버라이드해서 대응하자.
     *
     * @param v 버튼 View
     */
    protected void onClickRetryButton(View v) {
    }

    /**
     * 버튼을 클릭한 경우 호출된다. 상위에서 오버라이드해서 대응하자.
     *
     * @param v 버튼 View
     */
    protected void onClickCloseButton(View v) {
    }

    /**
     * 버튼을 클릭한 경우 호출된다. 상위에서 오버라이드해서 대응하자.
     *
     * @param v 버튼 View
     */
    protected void onClickStartButton(View v) {
    }

    // Filled on the recognizer's thread and cleared on the UI thread as well.
    private List<Float> mVolumes = new CopyOnWriteArrayList<Float>();

    /**
     * The particle start point is set only when both buttons share one parent; it is then placed
     * at that parent's vertical centre within the surface view.
     */
    private void checkAnimationStartPosition() {
        if (mVoiceButton == null || mRetryButton == null) {
            return;
        }
        ViewParent parent1 = mVoiceButton.getParent();
        ViewParent parent2 = mRetryButton.getParent();
        if (parent1 != null && parent1.equals(parent2)) {
            final ViewGroup frameButton = (ViewGroup) parent1;
            if (frameButton.getViewTreeObserver() == null) {
                return;
            }
            frameButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Layout passes before the parent has a size are ignored; the listener stays
                    // registered and reruns the calculation on every later layout.
                    if (frameButton.getWidth() == 0 || frameButton.getHeight() == 0) {
                        return;
                    }

                    Rect surfaceViewRect = new Rect();
                    Rect buttonRect = new Rect();
                    mCanvasSurfaceView.getGlobalVisibleRect(surfaceViewRect);
                    frameButton.getGlobalVisibleRect(buttonRect);
                    float w = 0.5f;
                    // The x ratio is fixed at the centre; for y, with the button frame at top 900,
                    // the surface at top 100, a frame height of 200 and a surface height of 1600,
                    // (900 - 100 + 100) / 1600 = 0.5625.
                    float h = (float) (buttonRect.top - surfaceViewRect.top + frameButton.getHeight() / 2) / mCanvasSurfaceView.getHeight();
                    mSpecialSearchRenderer.setStartPositionRatio(w, h);
                    mCanvasSurfaceView.invalidate();
                }
            });
        }
    }

    /**
     * Resets every view to the listening state, including clearing old suggestions, so a retry
     * starts from the same screen as the first attempt.
     */
    private void updateUIOnStart() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    mVoiceButton.setEnabled(false); // 음성 인식이 준비된 후 버튼을 활성화시킨다.
                    mVoiceButton.setSelected(false);
                    mVoiceButton.setVisibility(View.VISIBLE);
                    mRetryButton.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    mMessageView.setVisibility(View.VISIBLE);
                    mMessageView.setText(getSpeechGuideString());
                    mIntermediateMessageView.setVisibility(View.GONE);
                    mTipView.setText(stringsMap.get(RES_STRINGS.PLEASE_SPEAK_NATURAL));
                    mSuggestListAdapter.clear();
                    mSuggestListViewPortrait.setVisibility(View.GONE);
                    mSuggestLandScapeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the retry button with the given two lines of text and hides the progress bar, the
     * partial text and both suggestion lists.
     */
    private void updateUIOnFail(final String mainMessage, final String subMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mVoiceButton.setVisibility(View.GONE);
                    mRetryButton.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    mMessageView.setVisibility(View.VISIBLE);
                    mMessageView.setText(mainMessage);
                    mIntermediateMessageView.setVisibility(View.GONE);
                    mTipView.setText(subMessage);
                    mSuggestListAdapter.clear();
                    mSuggestListViewPortrait.setVisibility(View.GONE);
                    mSuggestLandScapeLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Requires a recognizer, so it only works after initialize has run in onCreate.
     */
    protected final void stopRecordingForResult() {
        recognizer.stopRecording();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling on every pause pairs with startRecording on every resume, so each return to
        // the screen starts a fresh session.
        mCanvasSurfaceView.onPause();
        cancelRecording();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCanvasSurfaceView.onResume();

        // Without audio-record permission the screen closes instead of trying to record.
        if (PermissionUtils.checkAudioRecordPermission(this)) {
            startRecording();
        } else {
            finish();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // 검색 요청은 처리하지 않는다.
        return false;
    }

    @Override
    public void onDestroy() {
        // Finalizes the shared library whenever it is initialized, and detaches the listener so
        // late callbacks do not reach this destroyed activity.
        if (SpeechRecognizerManager.getInstance().isInitialized())
            SpeechRecognizerManager.getInstance().finalizeLibrary();
        if (recognizer != null)
            recognizer.setSpeechRecognizeListener(null);
        clearBitmapList();
        super.onDestroy();
    }

    protected void onStartRecording() {
        // 녹음 중에는 음악 스트림을 음소거한다.
        AudioManager am = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        // API 23 and later mute through adjustStreamVolume; older releases use setStreamMute.
        // Subclasses can override this to keep music playing.
        if (Build.VERSION.SDK_INT >= 23) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            //noinspection deprecation
            am.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    protected final int startRecording() {
        // The network check runs only when ACCESS_NETWORK_STATE is granted; the connection must be
        // both connected and in the CONNECTED detailed state, otherwise the network failure UI is
        // shown.
        if (PermissionUtils.checkMandatoryPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            boolean isConnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    NetworkInfo.DetailedState detailState = networkInfo.getDetailedState();
                    if (detailState == NetworkInfo.DetailedState.CONNECTED) {
                        isConnected = true;
                    }
                }
            }

            if (!isConnected) {
                updateUIOnFail(stringsMap.get(RES_STRINGS.NETWORK_IS_UNSTABLE), stringsMap.get(RES_STRINGS.RETRY_AFTER_A_WHILE));
                return STARTING_NETWORK_DISCONNECTED;
            }
        }

        // Checks are made in a fixed order: network first, then a missing recognizer, then a
        // refused start, so the first failure decides the returned code.
        if (recognizer == null) {
            return STARTING_UNINITIALIZED;
        }

        // A false return is reported as already started; the UI is reset and the music stream
        // muted only after a successful start.
        boolean isStart = recognizer.startRecording(true);
        if (!isStart) {
            return STARTING_ALREADY_STARTED;
        }

        updateUIOnStart();
        onStartRecording();
        return STARTING_SUCCESS;
    }

    protected void onFinishRecording() {
        // 녹음이 끝나면 음악 스트림의 음소거를 해제한다.
        AudioManager am = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Reverses onStartRecording with the same API 23 split; it runs on every cancel, even when
        // nothing was muted.
        if (Build.VERSION.SDK_INT >= 23) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            //noinspection deprecation
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    protected final void cancelRecording() {
        // The volume buffer is cleared at once on the calling thread, while the renderer reset,
        // the recognizer cancel and the unmute are posted to the UI thread.
        mVolumes.clear();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSpecialSearchRenderer.setBounce(0.0f);
                if (recognizer != null) {
                    recognizer.cancelRecording();
                }
                onFinishRecording();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Recording is cancelled on every back press; an open suggestion list is only closed and
        // the guide text restored, and the activity closes only when no list is showing.
        cancelRecording();
        if (mSuggestListViewPortrait.getVisibility() == View.VISIBLE || mSuggestLandScapeLayout.getVisibility() == View.VISIBLE) {
            mSuggestListViewPortrait.setVisibility(View.GONE);
            mSuggestLandScapeLayout.setVisibility(View.GONE);
            mMessageView.setText(getSpeechGuideString());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Serves the suggestion rows and handles taps on them; a tap delivers the whole list with the
     * chosen entry moved to the front.
     */
    private class SuggestListAdapter extends ArrayAdapter<String> implements View.OnClickListener {

        private final LayoutInflater mLayoutInflater;
        private int mTextGravity;

        public SuggestListAdapter(Context context) {
            // Resource 0 is passed because getView inflates the mapped row layout itself instead
            // of relying on the superclass.
            super(context, 0);
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setTextGravity(int gravity) {
            mTextGravity = gravity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(getViewId(RES_VIEWID.VIEW_SUGGEST_LIST_ITEM), parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(getViewId(RES_VIEWID.TEXTVIEW_SUGGEST));
            // Gravity is applied on every bind, so rows that are reused pick up the value last set
            // by resizeLayout or processRecognitionSuggest.
            textView.setGravity(mTextGravity);
            textView.setText(getItem(position));
            textView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == getViewId(RES_VIEWID.TEXTVIEW_SUGGEST)) {
                TextView textView = (TextView) v;
                int count = getCount();
                ArrayList<String> result = new ArrayList<String>(count);
                for (int i = 0; i < count; i++) {
                    String item = getItem(i);
                    // Matching entries are inserted at index 0 and the others appended in order:
                    // tapping b in [a, b, c] gives [b, a, c]; with duplicate matches, the last
                    // match ends up first.
                    if (item.equals(textView.getText())) {
                        result.add(0, item);
                    } else {
                        result.add(item);
                    }
                }
                // Passes false as isSpeechFinal to mark that the user chose the result from the
                // suggestion list.
                onRecognitionSuccess(result, false);
            }
        }
    }

    /**
     * 음성 인식이 성공했을 때 호출된다. 결과 처리가 필요한 경우 상위 Activity에서 이 함수를 오버라이드하여 구현한다.
     *
     * @param result        음성 인식 결과 목록. 표시되거나 선택된 결과가 첫 번째에 온다.
     * @param isSpeechFinal suggest 목록을 거치지 않고 바로 확정된 결과인지 아닌지.
     */
    protected void onRecognitionSuccess(List<String> result, boolean isSpeechFinal) {
    }

    /**
     * 예기치 않은 에러로 인해 인식 결과가 리턴되지 않았다. 필요한 경우 상위 Activity에서 이 함수를 상속하여
     * 처리하면 된다. 수신한 Recognizer의 에러 코드 및 에러 로그를 파라미터로 전달한다.
     *
     * @param errorCode 리턴된 Recognizer의 에러 코드
     * @param errorMsg  리턴된 Recognizer의 에러 로그
     */
    protected void onRecognitionFailed(int errorCode, String errorMsg) {
    }
}
