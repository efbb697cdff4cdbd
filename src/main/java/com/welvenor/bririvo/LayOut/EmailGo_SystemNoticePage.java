/*
 * Shows notices fetched from a server as an expandable list, where each group row shows a notice
 * title and its single child row shows the body, date, optional image and a link marker. onCreate
 * sets the themed backgrounds, binds an adapter to the empty mNoticeData list, creates mHandler on
 * the main thread and then starts GetDataTask. The task fetches the notice JSON in the background,
 * downloadNotiJsonParse turns it into group entries and saves any notice image to internal
 * storage, and the parsed list is posted to mHandler as UI_UPDATE. The handler appends it to
 * mNoticeData, which the adapter reads directly, and refreshes the list view.
 */
package com.welvenor.bririvo.LayOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.HttpServerCore.ThumbnailFactory;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.NoticeInfoClass;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 시스템 공지 확인하는 페이지
 */

@SuppressLint("NewApi")
public class EmailGo_SystemNoticePage extends BaseActivity {

    LinearLayout layout;
    TextView noticeTitle;
    ArrayList<NoticeInfoClass> mNoticeData;					// 부모
    /**
     * Replaced with a fresh one-element list for each parsed notice, so after parsing it holds
     * only the last notice's child.
     */
    ArrayList<NoticeInfoClass> mNoticeDataChild;				// 자식
    ExpandableAdapter adapter;
    ExpandableListView list;
    /**
     * Holds the bitmap from the most recent downloadImage call; it is written on the background
     * thread.
     */
    Bitmap bp = null;
    /**
     * Created anew inside doInBackground on each GetDataTask run.
     */
    HttpServerConnectMain httpServerConnectMain;

    Handler mHandler; // 화면 갱신용 Handler

    /**
     * 등록일 문자열 기준으로 공지를 정렬하는 Comparator
     */
    public static final Comparator<NoticeInfoClass> SORT_COMPARABLE = new Comparator<NoticeInfoClass>() {
        // Collator.getInstance uses the default locale, and compare treats the date strings as
        // collated text rather than parsed dates, so the order follows the string format the
        // server sends.
        private final Collator sCollator = Collator.getInstance();

        @Override
        public int compare(NoticeInfoClass lhs, NoticeInfoClass rhs) {
            return sCollator.compare(lhs.mDateTime, rhs.mDateTime);
        }
    };

    /**
     * 메세지 상수
     */
    static final int UI_UPDATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_sub_setting_page_system_notice_layout);

        BririVo._ImageManager.loadImageNotice(); // 이미지 로드

        layout = ((LinearLayout) findViewById(R.id.noti_page_layout));

        if (BririVo._ImageManager.file_more_bg != null) {
            // The double negation reduces to exists(), so the background is set only when the
            // image file is on disk; otherwise the layout keeps its default background.
            if (!BririVo._ImageManager.file_more_bg.exists() == false) {
                layout.setBackgroundDrawable(BririVo._ImageManager.more_bg); // 메인 백그라운드
            }
        }

        noticeTitle = ((TextView) findViewById(R.id.noticeTitle));

        if (BririVo._ImageManager.file_more_top_bg != null) {
            // Same rule as above for the title bar: its background is set only when the file
            // object is non-null and the file exists.
            if (!BririVo._ImageManager.file_more_top_bg.exists() == false) {
                noticeTitle.setBackgroundDrawable(BririVo._ImageManager.more_top_bg); // 탑 백그라운드
            }
        }

        mNoticeData = new ArrayList<NoticeInfoClass>();

        list = (ExpandableListView) findViewById(R.id.notice_ExpandableListView);

        // The adapter shares this same list object, so notices added to mNoticeData are what
        // the adapter shows after the refresh.
        adapter = new ExpandableAdapter(getApplicationContext(), mNoticeData);
        adapter.setList(mNoticeData);
        list.setAdapter(adapter);

        // A Handler built without a Looper binds to the thread running onCreate, the main thread,
        // so handleMessage can touch views even though the message is sent from doInBackground.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message pMessage) {
                switch (pMessage.what) {
                    case UI_UPDATE:
                        // 받아온 공지 데이터로 리스트 갱신
                        mNoticeData.addAll((ArrayList<NoticeInfoClass>) pMessage.obj);
                        adapter.setList(mNoticeData);
                        // Setting the same adapter again makes the ExpandableListView requery
                        // group counts from the now-filled list, and deferNotifyDataSetChanged
                        // asks for a refresh on the next layout pass.
                        list.setAdapter(adapter);
                        list.deferNotifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };

        // Started once mHandler exists, since the task ends by sending it UI_UPDATE.
        GetDataTask mGetDataTask = new GetDataTask();
        mGetDataTask.execute();

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reports this screen to the analytics tracker each time the activity resumes, including
        // returns from an app opened by a notice link.
        mTracker.setScreenName("공지알림 화면");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    protected int getContentViewId() {
        // Returns the same layout id that onCreate passes to setContentView.
        return R.layout.page_sub_setting_page_system_notice_layout;

    }

    /**
     * 공지 목록 어댑터
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {

        /**
         * Used only to get the LayoutInflater for new rows.
         */
        Context mContext;
        ArrayList<NoticeInfoClass> mNoticeData; // 데이터를 넣고 관리할 ArrayList
        /**
         * Both holders are overwritten on every getGroupView or getChildView call, so each only
         * refers to the row most recently bound.
         */
        public ViewHolder viewHolder;
        public ViewHolder viewHolder_child;

        /**
         * 데이터 정보 Setter
         */
        public void setList(ArrayList<NoticeInfoClass> pData) {
            // Keeps the reference rather than a copy, so later additions to the passed list show
            // up on the next getGroupCount.
            mNoticeData = pData;
        }

        /**
         * 생성자 - 데이터 셋팅
         */
        public ExpandableAdapter(Context context, ArrayList<NoticeInfoClass> pData) {
            mContext = context;
            mNoticeData = pData;
        }

        /**
         * 차일드 항목 반환
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Groups built by downloadNotiJsonParse each hold exactly one child, so the only valid
            // childPosition for them is 0.
            return mNoticeData.get(groupPosition).mChildData.get(childPosition);
        }

        /**
         * 자식 개수 출력
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 1 for every group built by downloadNotiJsonParse.
            return mNoticeData.get(groupPosition).mChildData.size();
        }


        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Positions double as ids; hasStableIds returns false, so the list does not rely on an
            // id staying tied to one notice.
            return childPosition;
        }


        /**
         * 차일드 뷰 << 리스트 아이템 화면 셋팅 >>
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView;
            // A row is inflated only when no recycled view is given; the holder is stored as the
            // view's tag so a recycled row reuses its looked-up views.
            if (view == null) {
                viewHolder_child = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.row_system_notice_child, null);

                viewHolder_child.bg_child = (LinearLayout) view.findViewById(R.id.noticeChildRowBG);

                // The child text views are looked up inside the background container rather than
                // across the whole row.
                viewHolder_child.title_child = (TextView) viewHolder_child.bg_child.findViewById(R.id.noticeChildRowTitle);

                viewHolder_child.content_child = (TextView) viewHolder_child.bg_child.findViewById(R.id.noticeChildRowContent);

                viewHolder_child.datetime_child = (TextView) viewHolder_child.bg_child.findViewById(R.id.noticeChildRowDateTime);

                viewHolder_child.turnWeb_child = (TextView) viewHolder_child.bg_child.findViewById(R.id.turn_web);


                view.setTag(viewHolder_child);

            } else {
                viewHolder_child = ((ViewHolder) view.getTag());
            }

            // The background is set again on every bind, so a recycled row does not keep another
            // notice's image.
            viewHolder_child.bg_child.setBackground(mNoticeData.get(groupPosition).mChildData.get(childPosition).mImg);

            viewHolder_child.title_child.setText(mNoticeData.get(groupPosition).mChildData.get(childPosition).mTitle);

            viewHolder_child.content_child.setText(mNoticeData.get(groupPosition).mChildData.get(childPosition).mBodyContent);

            String isURLStr = mNoticeData.get(groupPosition).mChildData.get(childPosition).mURL;

            // The parser stores "" for a missing URL, so notices without a link hide the marker
            // and collapse its space with GONE.
            if (isURLStr != null && !isURLStr.equals("")) {
                viewHolder_child.turnWeb_child.setVisibility(View.VISIBLE);
            } else {
                viewHolder_child.turnWeb_child.setVisibility(View.GONE);
            }

            // 내용을 누르면 공지에 연결된 URL을 연다
            viewHolder_child.content_child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String urlStr = mNoticeData.get(groupPosition).mChildData.get(childPosition).mURL;
                    // With an empty URL the tap does nothing; otherwise ACTION_VIEW lets the
                    // system choose an activity that handles the parsed URI.
                    if (urlStr != null && !urlStr.equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        String url = mNoticeData.get(groupPosition).mChildData.get(childPosition).mURL;
                        Uri u = Uri.parse(url);
                        i.setData(u);
                        // This is the activity's own startActivity, reached through the inner
                        // class, not a call on mContext.
                        startActivity(i);
                    }
                }
            });

            viewHolder_child.datetime_child.setText(mNoticeData.get(groupPosition).mChildData.get(childPosition).mDateTime);

            return view;
        }

        /**
         * 행 뷰 보관용 홀더
         */
        protected class ViewHolder {
            LinearLayout bg_child; //차일드 배경
            TextView title_child; // 차일드 타이틀
            TextView content_child; // 차일드 내용
            TextView datetime_child;  // 차일드 날짜
            TextView turnWeb_child; // 홈피로 이동
            /**
             * Only group rows use title, and only child rows use the other fields, so one holder
             * type serves both layouts with the unused fields left null.
             */
            TextView title;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable, so taps on the text are handled by the content view's
            // own click listener.
            return false;
        }

        /**
         * 부모 항목 반환
         */
        @Override
        public Object getGroup(int groupPosition) {
            return mNoticeData.get(groupPosition);
        }


        @Override
        public int getGroupCount() {
            // Stays zero until UI_UPDATE fills the shared list, so the screen starts with an empty
            // list.
            return mNoticeData.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * << 리스트 아이템 화면 셋팅>>
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                viewHolder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.row_system_notice_parent_list, null);

                viewHolder.title = (TextView) view.findViewById(R.id.noticeRowTitle);

                view.setTag(viewHolder);
            } else {
                viewHolder = ((ViewHolder) view.getTag());
            }

            // A group row shows only the title; the body, date and link appear in the child row.
            viewHolder.title.setText(mNoticeData.get(groupPosition).mTitle);

            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return super.areAllItemsEnabled();
        }

    }

    /**
     * 다운로드 Task
     */
    public class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            System.out.println("GetDataTask progressBar...run \u0223\ufffd\ufffd");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground runs on a worker thread, so this network call and the image downloads
            // inside downloadNotiJsonParse stay off the main thread.
            httpServerConnectMain = new HttpServerConnectMain(EmailGo_SystemNoticePage.this.getApplicationContext());
            httpServerConnectMain.inputAllNoticeInfo();
            // A failed connection is only logged; the code then reads whatever result
            // getAllNoticeInfoResult holds, and a null or empty result leads to an empty list
            // being posted.
            try {
                httpServerConnectMain.connectAllNoticeInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String resultJson = httpServerConnectMain.getAllNoticeInfoResult();
            ArrayList<NoticeInfoClass> parsedNotices = new ArrayList<NoticeInfoClass>();
            // parsedNotices is filled in place; the returned string carries only the status and
            // message.
            String resultStr = downloadNotiJsonParse(resultJson, parsedNotices);

            if (resultStr != null && !resultStr.equals("")) {
                // For example "1_Done_ok" splits with limit 2 into "1" and "Done_ok", so
                // underscores in the message survive; both branches print the message.
                String[] resultNotice = resultStr.split("_", 2);
                int connectResultNotice = Integer.parseInt(resultNotice[0]);
                String connectResultResNotice = resultNotice[1];
                if (connectResultNotice == 1) {
                    System.out.println(connectResultResNotice);
                } else {
                    System.out.println(connectResultResNotice);
                }
            } else {
                System.out.println("서버에 기록된 정보가 없습니다.");
            }

            // The message is sent whether or not parsing found anything, so the handler runs once
            // per task, possibly with an empty list.
            mHandler.sendMessage(mHandler.obtainMessage(UI_UPDATE, parsedNotices));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            System.out.println("GetDataTask progressBar 종료료");
        }


    }

    /**
     * 공지 JSON 파싱 (이미지가 있으면 함께 다운로드)
     */
    public String downloadNotiJsonParse(String pResult, ArrayList<NoticeInfoClass> pArray) {
        // Returns null for a null or empty response and for an empty notice array, and otherwise
        // "result_dest" once the top-level keys are read; if a JSONException stops parsing it
        // returns "" or that string, and notices parsed before the error stay in pArray.
        String strData = "";
        if (pResult == null || pResult.equals("")) {
            return null;
        }

        JSONObject jObj = null;
        String result = null;
        String dest = null;

        try {
            jObj = new JSONObject(pResult);
            // JSONObject.get throws JSONException for a missing key, which ends parsing through
            // the catch below.
            result = jObj.get("procResult").toString();
            dest = jObj.get("procDest").toString();
            String array = jObj.get("procAllNotice").toString();

            strData = result + "_" + dest;  // 성공 or 실패 + 성공시 메세지/실패시 실패사유

            JSONArray jAr = new JSONArray(array);
            int arrayCount = jAr.length();

            // An empty array returns null even though strData was set, so the caller prints its
            // no-data message.
            if (arrayCount <= 0) {
                return null;
            }

            for (int i = 0; i < jAr.length(); i++) {
                JSONObject student = jAr.getJSONObject(i);

                NoticeInfoClass mInfoClassChild = new NoticeInfoClass();

                mInfoClassChild.mId = Integer.parseInt(student.get("procIdx").toString());
                // Child text fields fall back to "" when the key holds JSON null or an empty
                // string, while procIdx and procRegDate are read without that guard.
                mInfoClassChild.mTitle = !student.isNull("procTitle") && !student.get("procTitle").toString().equals("") ? student.get("procTitle").toString() : "";
                mInfoClassChild.mBodyContent = !student.isNull("procContent") && !student.get("procContent").toString().equals("") ? student.get("procContent").toString() : "";
                mInfoClassChild.mDateTime = student.get("procRegDate").toString();
                mInfoClassChild.mURL = !student.isNull("procURL") && !student.get("procURL").toString().equals("") ? student.get("procURL").toString() : "";
                mInfoClassChild.mResPath = !student.isNull("procResPath") && !student.get("procResPath").toString().equals("") ? student.get("procResPath").toString() : "";
                mInfoClassChild.mResFileName = !student.isNull("procResFileName") && !student.get("procResFileName").toString().equals("") ? student.get("procResFileName").toString() : "";

                // The "null" comparison also skips a file name that arrived as that literal text.
                if (mInfoClassChild.mResFileName != null && !mInfoClassChild.mResFileName.equals("") && !mInfoClassChild.mResFileName.equals("null")) {
                    downloadImage(mInfoClassChild.mResPath, mInfoClassChild.mResFileName);

                    // downloadImage deletes any old file first, so an image is attached only when
                    // this download saved a new file.
                    File file = new File(getFileStreamPath(mInfoClassChild.mResFileName).getPath());
                    if (!file.exists() == false) {
                        mInfoClassChild.mImg = BririVo._ImageManager.loadImage(getFileStreamPath(mInfoClassChild.mResFileName).getPath());
                    }
                }

                // Each notice gets its own one-element child list holding the full record,
                // including the URL and image.
                mNoticeDataChild = new ArrayList<NoticeInfoClass>();

                mNoticeDataChild.add(mInfoClassChild);
                // The group copies id, title, content and date straight from the JSON, without the
                // empty or null fallback used for the child.
                NoticeInfoClass mInfoClass = new NoticeInfoClass(mNoticeDataChild);

                mInfoClass.mId = Integer.parseInt(student.get("procIdx").toString());
                mInfoClass.mTitle = student.get("procTitle").toString();
                mInfoClass.mBodyContent = student.get("procContent").toString();
                mInfoClass.mDateTime = student.get("procRegDate").toString();

                // 최신 공지가 위로 오도록 정렬 후 뒤집음
                pArray.add(mInfoClass);
                // Sorting and reversing after each add leaves pArray newest-first by the
                // comparator after every step; with keys "a" and "c" present and "b" added, sort
                // gives a, b, c and reverse gives c, b, a.
                Collections.sort(pArray, SORT_COMPARABLE);
                Collections.reverse(pArray);
            }


        } catch (JSONException e) {
            Log.d("tag", "Parse Error");
        }

        System.out.println(strData);
        return strData;
    }

    /**
     * 공지알림 이미지 다운로드
     */
    private boolean downloadImage(String url, String newFileName) {
        boolean saved = false;
        // Points to newFileName inside the app's private files directory, the same path the parser
        // checks after the download.
        File newFile = new File(getFileStreamPath(newFileName).getPath());

        System.out.println("이미지 파일 패스 : " + url + "\n 파일 이름 : " + newFile);

        // Any existing file of that name is deleted before downloading, so a failed download
        // leaves no file rather than the old image.
        if (newFile.exists()) {
            newFile.delete();
        } else {
            File deleteFile = new File(getFileStreamPath(newFileName).getPath());
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        }

        ThumbnailFactory tbf = new ThumbnailFactory();
        try {
            bp = tbf.downloadImageFromURL(url, 0);
            // This is true only when the download finishes without an IOException and the save
            // succeeds.
            saved = tbf.saveImageInternalStorage(getApplicationContext(), bp, newFileName);
            System.out.println("이미지 파일 패스 : " + url + "\n 파일이름 : " + newFile + "저장됨");
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return saved;
    }

}
