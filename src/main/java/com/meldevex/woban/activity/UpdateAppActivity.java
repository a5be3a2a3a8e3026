/*
 * Presents an app update described by the VersionInfo extra updateInfo, downloads its APK and
 * launches the package installer. A shared click listener drives the buttons. The download runs on
 * UpdateDownloadThread, while setProgressMax, updateProgress and onDownloadFinished update the
 * screen through a passed-in instance. Before installing, isApkValid checks the saved file's MD5
 * against the expected code and that the package manager can read the file; a failed check wipes
 * the download records and folder and restores the download button. A compulsory update hides
 * cancel and asks for confirmation on back, and onDestroy stops running download threads.
 */
package com.meldevex.woban.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.download.DownloadDao;
import com.meldevex.woban.download.DownloadTask;
import com.meldevex.woban.model.VersionInfo;
import com.meldevex.woban.util.FileMd5;
import com.meldevex.woban.util.FileUtils2;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpdateAppActivity extends BaseActivityWithoutFragment{
	ProgressBar progressBar;
	TextView progressText;
	LinearLayout progressLayout;
	TextView downloadButton;
	private TextView cancelButton;
	TextView installButton;
	/**
	 * onDestroy reads it to cancel the transfer and stop its threads; when it is null there is
	 * nothing to stop.
	 */
	DownloadTask downloader;

	private TextView infoView;
	private VersionInfo updateInfo;
	String downloadUrl;
	/**
	 * Subfolder joined to savePath, both for the APK file and for the folder deleted on cleanup;
	 * it starts and ends with a slash so plain concatenation forms the path.
	 */
	public static String updateDir = "/update/";
	final Handler handler = new UpdateAppHandler(this);
	private View.OnClickListener clickListener = new UpdateAppButtonClick(this);
	
	/**
	 * Base directory from ResourceUtils.getSavePath, set only when updateInfo is present.
	 */
	String savePath;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        pendingFlag = false;
        progressLayout = (LinearLayout)findViewById(R.id.linear_downloadview);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        progressText = (TextView)findViewById(R.id.tv_show_progress);
        infoView = (TextView)findViewById(R.id.tv_updateInfo);
        downloadButton = (TextView)findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(clickListener);
        cancelButton = (TextView)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(clickListener);
        installButton = (TextView)findViewById(R.id.btn_install);
        installButton.setOnClickListener(clickListener);
        updateInfo = (VersionInfo)getIntent().getSerializableExtra("updateInfo");
        // Without update data there is nothing to show, so the activity closes.
        if (null == updateInfo) {
			finish();
		} else {
			String info = updateInfo.getContent();
			downloadUrl = updateInfo.getNewestUrl();
			if (!TextUtils.isEmpty(info)) {
				infoView.setText(info);
			}
			// An isCompulsory value of 1 removes the cancel button; onKeyDown applies the same
			// test to the back key.
			if (!TextUtils.isEmpty(updateInfo.getIsCompulsory()) && updateInfo.getIsCompulsory().equals("1")) {
				cancelButton.setVisibility(View.GONE);
			} 
			savePath = ResourceUtils.getSavePath(this);
		}
    }
    public final void startDownload(){
		// An empty URL stops here. Without a network only a toast is shown, and the button stays
		// enabled for another try.
		if(TextUtils.isEmpty(downloadUrl)){
			Toast.makeText(this, ResourceUtils.getString(context, R.string.UpdateAppActivity_badAdress), Toast.LENGTH_SHORT).show();
			return;
		}else if(!HttpClient.isNetworkAvailable(this)){
			Toast.makeText(this, ResourceUtils.getString(context, R.string.com_error_net_unenable), Toast.LENGTH_SHORT).show();
		}else{
			downloadButton.setText(ResourceUtils.getString(context, R.string.UpdateAppActivity_loading));
			// Disabling the button keeps a second tap from starting a parallel download thread.
			downloadButton.setEnabled(false);
			progressLayout.setVisibility(View.VISIBLE);
			new UpdateDownloadThread(this).start();
		}
	}
	public final void install(){
		installApk(downloadUrl);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	static void setProgressMax(UpdateAppActivity activity, int max) {
		activity.progressBar.setMax(max);
	}

	static void updateProgress(UpdateAppActivity activity, int progress) {
		int max = activity.progressBar.getMax();
		// Zero progress, or a zero max before setProgressMax has run, is skipped so the percentage
		// is never computed against zero. Example: 2500 of 10000 gives 2500f / 10000 * 100 = 25,
		// shown as 25%. Reaching max replaces the text with the complete message.
		if (progress != 0 && max != 0) {
			activity.progressBar.setProgress(progress);
			activity.progressText.setText(ResourceUtils.getString(activity.context, R.string.UpdateAppActivity_downloaded)
					+ (int) ((float) progress / max * 100.0F) + "%");
			if (progress == max) {
				activity.progressText.setText(ResourceUtils.getString(activity.context, R.string.UpdateAppActivity_Complete));
			}
		}
	}

	static void onDownloadFinished(UpdateAppActivity activity) {
		// A visible install button marks a finish already handled, so a repeated call does not
		// launch the installer again.
		if (activity.installButton.getVisibility() != View.VISIBLE) {
			activity.downloadButton.setVisibility(View.GONE);
			activity.installButton.setVisibility(View.VISIBLE);
			activity.progressLayout.setVisibility(View.GONE);
			activity.installApk(activity.downloadUrl);
		}
	}
    
	final void installApk(String downloadUrl){
		// The button stays off while the check runs and is turned back on after either branch.
		installButton.setEnabled(false);
		if(isApkValid(downloadUrl)){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The file name is the URL's last path segment: a URL ending in /app.apk maps to
			// savePath + /update/app.apk, the same rule isApkValid uses.
			String saveFileName = savePath +updateDir+downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
			i.setDataAndType(Uri.fromFile(new File(saveFileName)), "application/vnd.android.package-archive");
			startActivity(i);
		}else{
			// A bad or missing file clears all download records and the update folder, so the next
			// download starts from nothing. The screen then returns to the re-download state at
			// 0%.
			DownloadDao downdao = new DownloadDao(this);
			try {
				downdao.clearAll();
				FileUtils2.deleteDirectory(savePath+updateDir);
			} catch (IOException e) {
				e.printStackTrace();
			}
			installButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.setEnabled(true);
			downloadButton.setText(ResourceUtils.getString(context, R.string.UpdateAppActivity_updating_again));
			progressBar.setProgress(0);
			progressText.setText(ResourceUtils.getString(context, R.string.UpdateAppActivity_downloaded)+"0%");
			progressLayout.setVisibility(View.VISIBLE);
			Toast.makeText(context, ResourceUtils.getString(context, R.string.UpdateAppActivity_lost), Toast.LENGTH_LONG).show();
		}
		installButton.setEnabled(true);
	}
	/**
	 * Looks up download records whose path equals the argument. If any is found it returns true;
	 * when one of the saved files is missing, it first clears every record and deletes the update
	 * folder. If none is found, it clears the records and folder and returns false. Example: one
	 * record whose file was deleted leads to a cleared table, a deleted folder and a true result.
	 */
	final boolean hasDownloadRecords(String path){
		boolean flag = false;
		DownloadDao dao = new DownloadDao(this);
		SQLiteDatabase db=dao.dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
						"SELECT DISTINCT path FROM t_download_infos WHERE path = ?",
						new String[] { path });
		List<String> downloadedUrl = new ArrayList<String>();
		while (cursor.moveToNext()) {
			downloadedUrl.add(cursor.getString(0));
		}
		cursor.close();
		// The cursor and database are closed before the file checks, which open new DownloadDao
		// instances.
		db.close();
		if (downloadedUrl.size() != 0) { 
			for (int i = 0; i < downloadedUrl.size(); i++) {
				String path2 = (String)downloadedUrl.get(i);
				String saveFileName = savePath +updateDir+path2.substring(path2.lastIndexOf('/') + 1);
				boolean valid = false;
				File saveFile = new File(saveFileName);  
				if (saveFile.exists() && saveFile.isFile()) {
					valid = true;
				}
				if(valid == false){
					new DownloadDao(this).clearAll();  
					flag = true;
					break;
				}
			}
			if (flag) {
				try {
					FileUtils2.deleteDirectory(savePath+updateDir);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return true;
		}else{
			DownloadDao downdao = new DownloadDao(this);
			try {
				downdao.clearAll();
				FileUtils2.deleteDirectory(savePath+updateDir);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return flag;
	}
	/**
	 * Returns true only when the saved file exists, its MD5 equals the upper-cased
	 * newestUpdateCode, and getPackageArchiveInfo can parse it. A missing file or an MD5 read
	 * error yields false.
	 */
	private boolean isApkValid(String downloadUrl){
		boolean flag = false;
		String saveFileName = savePath +updateDir+downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
		File saveFile = new File(saveFileName);  
		if (saveFile.exists() && saveFile.isFile()) {
			String downloadMD5 = null;
			FileMd5 fileMD5 = new FileMd5();  
			try {
				downloadMD5 = fileMD5.computeFileMd5(new File(saveFileName));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The expected code is upper-cased, so computeFileMd5 has to return upper-case hex for
			// a match.
			if (downloadMD5 != null && downloadMD5.equals(updateInfo.getNewestUpdateCode().toUpperCase(Locale.getDefault()))) {
				try {
					PackageInfo info = context.getPackageManager().getPackageArchiveInfo(saveFileName, PackageManager.GET_ACTIVITIES);
					if (info != null) {
						return true;
					}  
				} catch (Exception e) {
					e.printStackTrace();
				}
				flag = false;
			}
			
		}			
		return flag;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			// For a compulsory update, back opens a confirmation dialog that cannot be cancelled;
			// otherwise the activity ends with result code 20. Either way, returning true consumes
			// the key.
			if(!TextUtils.isEmpty(updateInfo.getIsCompulsory()) && updateInfo.getIsCompulsory().equals("1")){  
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);  
	            builder.setCancelable(false);  
	            builder.setMessage(ResourceUtils.getString(context, R.string.UpdateAppActivity_sure_exit));  
	            builder.setPositiveButton(ResourceUtils.getString(context, R.string.com_sure), new UpdateConfirmDismissClick(this));  
	            builder.setNegativeButton(ResourceUtils.getString(context, R.string.com_cancel), new DialogDismissClick(this));
	            builder.create().show(); 
	        } else {
	            setResult(20);
	            finish();
	        }
	         
	         return true;  
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(downloader != null){
			// cancelled is set first, then each thread slot up to threadCount that holds an
			// unfinished thread is told to stop; null slots are skipped.
			downloader.cancelled = true;
			for (int i = 0; i < downloader.threadCount; i++) {
				if (downloader.threads[i] != null && !downloader.threads[i].isFinished()) {
					downloader.threads[i].stopDownload();
				}
			}
		}
	}
}
