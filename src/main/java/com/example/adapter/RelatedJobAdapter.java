/*
 * Binds job rows into a RecyclerView list and opens the job details screen when a row is tapped.
 * Rows hide their salary, city and designation lines when the text is "N/A". Each tap raises a
 * shared static counter, and when it reaches the configured listing threshold the tap may first
 * load and show an interstitial ad. The details screen opens once the ad is dismissed, fails to
 * show or fails to load. filter() rebuilds the shown list from a copy taken at construction, and a
 * nested AsyncTask fetches JSON from a URL and toasts each message it returns.
 */
package com.example.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.item.ItemJob;
import com.example.item.ItemSettings;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brinoro.jobsinuk.JobDetailsActivity;
import com.brinoro.jobsinuk.MyApplication;
import com.brinoro.jobsinuk.R;
import com.tmclients.technoutils.Logger;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedJobAdapter extends RecyclerView.Adapter<RelatedJobAdapter.ItemRowHolder> {

	/**
	 * This is the same list object the caller passed in, so the clear and add calls in filter
	 * change the caller's list too.
	 */
	private ArrayList<ItemJob> dataList;
	private Context mContext;
	/**
	 * A separate copy of the items as they were at construction; filter always draws from this
	 * copy, so earlier filtering never loses items.
	 */
	private ArrayList<ItemJob> arraylist;
	MyApplication MyApp;
	ProgressBar pBar;
	private Logger logger;
	private ItemSettings settings;

	public RelatedJobAdapter(Context context, ArrayList<ItemJob> dataList) {
		this.dataList = dataList;
		this.mContext = context;
		this.arraylist = new ArrayList<>();
		this.arraylist.addAll(dataList);
		MyApp = MyApplication.getInstance();
		pBar = new ProgressBar(mContext);
		// Used later for two things: to read the ad status string before an interstitial, and to
		// log ad clicks and the blocked status.
		logger = new Logger(context, Constant.LOGGERSAVINGKEY, "JOBS_APP");
		// The field is still null while the constructor runs, so this branch always runs, and the
		// settings reflect the Constant values at adapter creation.
		if(settings == null){
			settings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId, Constant.homeBanner, Constant.homeBannerId, Constant.fbBannerId, Constant.adMobPublisherId,
					Constant.isSplashInterstitialAd, Constant.isListingInterstitial, Constant.isCategoryInterstitial, Constant.isHomeInterstitial,Constant.isLatestBtnInterstitial,
					Constant.adMobSplashInterstitialId, Constant.app_open_ad_splash_id, Constant.adMobListingInterstitialId, Constant.adMobCategoryInterstitialId, Constant.adMobHomeInterstitialId,Constant.adMobLatestBtnInterstitialId,
					Constant.fbSplashInterstitialId, Constant.fbListingInterstitialId, Constant.fbCategoryInterstitialId, Constant.fbHomeInterstitialId, Constant.fbLatestBtnInterstitialId,
					Constant.AD_COUNT_SHOW_LISTING, Constant.AD_COUNT_SHOW_CATEGORY, Constant.AD_COUNT_SHOW_HOME,Constant.AD_COUNT_SHOW_LATESTBTN,
					Constant.isNativeAd,Constant.nativeID,Constant.NATIVE_MAIN_AD_COUNT,Constant.isNativeHomeAd,Constant.nativeHomeId);
		}
	}

	/**
	 * STATUS is overwritten on each tap that reaches the ad threshold, and it is shared by all
	 * rows.
	 */
	String Id,STATUS;
	@Override
	public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the row view itself.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_list_job_related, parent, false);
		return new ItemRowHolder(v);

	}

	@Override
	public void onBindViewHolder(ItemRowHolder holder,final int position) {

		final ItemJob singleItem = dataList.get(position);
		holder.jobTitle.setText(singleItem.getJobName());
		holder.companyTitle.setText(singleItem.getJobCompanyName());
		holder.jobDate.setText(singleItem.getJobDate());
		holder.jobDesignation.setText(singleItem.getJobDesignation());
		holder.jobcity.setText(singleItem.getJobCity());
		holder.jobsalary.setText(singleItem.getJobSalary());
		// Each of these three blocks sets visibility in both directions because row views are
		// recycled; setting only GONE would leave a reused row hidden for the next item.
		if (holder.jobsalary.getText().equals("N/A")){
			holder.lsalary.setVisibility(View.GONE);
		}else {
			holder.lsalary.setVisibility(View.VISIBLE);
		}
		if (holder.jobcity.getText().equals("N/A")){
			holder.lcity.setVisibility(View.GONE);
		}else{
			holder.lcity.setVisibility(View.VISIBLE);
		}
		if (holder.jobDesignation.getText().equals("N/A")){
			holder.ltype.setVisibility(View.GONE);
		}else{
			holder.ltype.setVisibility(View.VISIBLE);
		}
		holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The counter is static, so it keeps counting across rows and adapter instances;
				// with a threshold of 3, taps one and two open details directly and the third
				// resets it to 0 and tries the ad.
				Constant.AD_COUNT_LISTING++;
				if (Constant.AD_COUNT_LISTING == settings.getAD_COUNT_SHOW_LISTING()) {
					Constant.AD_COUNT_LISTING = 0;
					// A null status makes the equals call below throw; the catch then opens
					// details directly.
					STATUS = logger.RETURNADSTATUS();
					try {
						if (STATUS.equals("ACTIVE")) {
							if (settings.getIsListingInterstitial().equals("google")) {
								// The non-cancelable dialog covers the wait for the ad load, and
								// each ad callback that opens details dismisses it first.
								Loaddialog();
								AdRequest adRequest = new AdRequest.Builder().build();
								InterstitialAd.load(mContext, settings.getAdMobListingInterstitialId(), adRequest,
										new InterstitialAdLoadCallback() {
											@Override
											public void onAdLoaded(InterstitialAd ad) {
												super.onAdLoaded(ad);
												interstitialAd  = ad;
												interstitialAd .show((Activity) mContext);
												interstitialAd .setFullScreenContentCallback(new FullScreenContentCallback() {
													@Override
													public void onAdClicked() {
														super.onAdClicked();
														if(settings.getIsListingInterstitial().equals("google")) {
															// Both provider branches log the same activity tag
															// under the user status key.
															logger.LOGACTIVITY(Constant.POST_USERSTATUS, "JOB_INTERSTITAL_ADMOB");
														}else if(settings.getIsListingInterstitial().equals("facebook")){
															logger.LOGACTIVITY(Constant.POST_USERSTATUS, "JOB_INTERSTITAL_ADMOB");
														}
														// Every ad click adds one; once the count reaches
														// TOTALADVIEWS, say the fifth click with a limit of
														// 5, the status "BLOCKED" is posted.
														Constant.SPLASHADVIEWS++;
														if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
															logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
														}
													}
													@Override
													public void onAdDismissedFullScreenContent() {
														super.onAdDismissedFullScreenContent();
														// The counter wraps, so with TOTALADCLOSE of 3 it
														// goes 1, 2, then back to 0.
														Constant.ADCLOSED++;
														if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
															Constant.ADCLOSED = 0;
														}
														pDialog.dismiss();
														// On this path the details screen opens only after
														// the user closes the ad, carrying the job's Id and
														// name extras like every other branch.
														Intent intent = new Intent(mContext, JobDetailsActivity.class);
														intent.putExtra("Id", singleItem.getId());
														intent.putExtra("name", singleItem.getJobName());
														mContext.startActivity(intent);
													}

													@Override
													public void onAdFailedToShowFullScreenContent(AdError adError) {
														super.onAdFailedToShowFullScreenContent(adError);
														pDialog.dismiss();
														Intent intent = new Intent(mContext,JobDetailsActivity.class);
														intent.putExtra("Id",singleItem.getId());
														intent.putExtra("name",singleItem.getJobName());
														mContext.startActivity(intent);
													}
													@Override
													public void onAdImpression() {
														super.onAdImpression();

													}

													@Override
													public void onAdShowedFullScreenContent() {
														super.onAdShowedFullScreenContent();
													}
												});
											}

											@Override
											public void onAdFailedToLoad(LoadAdError loadAdError) {
												super.onAdFailedToLoad(loadAdError);
												// A failed load still dismisses the dialog and opens
												// details, so the tap never dead-ends.
												pDialog.dismiss();
												Intent intent = new Intent(mContext, JobDetailsActivity.class);
												intent.putExtra("Id", singleItem.getId());
												intent.putExtra("name", singleItem.getJobName());
												mContext.startActivity(intent);
											}
									});
							}else{
								// Any provider value other than "google" skips the ad and opens
								// details at once.
								Intent intent = new Intent(mContext, JobDetailsActivity.class);
								intent.putExtra("Id", singleItem.getId());
								intent.putExtra("name", singleItem.getJobName());
								mContext.startActivity(intent);
							}
						}else{
							Intent intent = new Intent(mContext, JobDetailsActivity.class);
							intent.putExtra("Id", singleItem.getId());
							intent.putExtra("name", singleItem.getJobName());
							mContext.startActivity(intent);
						}
					}catch (NullPointerException ignored){
						// A NullPointerException from the status or settings values lands here and
						// falls back to opening details.
						Intent intent = new Intent(mContext, JobDetailsActivity.class);
						intent.putExtra("Id", singleItem.getId());
						intent.putExtra("name", singleItem.getJobName());
						mContext.startActivity(intent);
					}
				}else{
					// Below the threshold, the tap goes straight to details with no ad check.
					Intent intent = new Intent(mContext, JobDetailsActivity.class);
					intent.putExtra("Id", singleItem.getId());
					intent.putExtra("name", singleItem.getJobName());
					mContext.startActivity(intent);
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		// Returns 0 instead of throwing when the list is null.
		return (null != dataList ? dataList.size() : 0);
	}

	/**
	 * Caches the row's views once, so binding does not repeat findViewById lookups.
	 */
	public class ItemRowHolder extends RecyclerView.ViewHolder {

		TextView jobTitle;
		TextView companyTitle;
		TextView jobDate;
		TextView jobAddress;
		TextView jobDesignation;
		TextView jobsalary;
		TextView jobcity;
		LinearLayout lyt_parent,lcity,lsalary,ltype;
		Button btnApplyJob;
		TextView jobcategory;
		ImageView image;
		Button btn_save;

		public ItemRowHolder(View view) {
			super(view);

			this.jobTitle = view.findViewById(R.id.text_job_title);
			this.companyTitle = view.findViewById(R.id.text_job_company);
			this.jobDate = view.findViewById(R.id.text_job_date);
			this.jobDesignation = view.findViewById(R.id.text_job_designation);
			// The click listener goes on this root layout, so a tap anywhere on the row counts.
			this.lyt_parent = view.findViewById(R.id.rootLayout);
			this.jobsalary = view.findViewById(R.id.text_job_salary);
			this.jobcity = view.findViewById(R.id.text_job_city);
			this.lcity = view.findViewById(R.id.lcity);
			this.lsalary = view.findViewById(R.id.lsalary);
			this.ltype = view.findViewById(R.id.ltype);
		}

	}

	public void showToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	public void filter(String charText) {
		// Lowercasing both the query and each name with the default locale makes the match
		// case-insensitive; for example, "Dev" becomes "dev" and matches "Senior Developer".
		charText = charText.toLowerCase(Locale.getDefault());
		dataList.clear();
		// An empty query restores every item from the saved copy.
		if (charText.length() == 0) {
			dataList.addAll(arraylist);
		} else {
			for (ItemJob wp : arraylist) {
				if (wp.getJobName().toLowerCase(Locale.getDefault()).contains(charText)) {
					dataList.add(wp);
				}
			}
		}
		// Redraws all rows because the list contents may have changed arbitrarily.
		notifyDataSetChanged();
	}

	/**
	 * Fetches urls[0] off the main thread behind its own modal dialog, which is separate from the
	 * adapter's pDialog field, then reports the response as toasts.
	 */
	private class ApplyJob extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(mContext);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			return JsonUtils.getJSONString(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the result is checked, so it closes on every outcome.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// A null or empty response shows the no-data string instead of parsing.
			if (result == null || result.length() == 0) {
				showToast(mContext.getString(R.string.nodata));

			} else {
				try {
					JSONObject mainJson = new JSONObject(result);
					// The code expects a top-level object with a "JOBS_APP" array; each element's
					// "msg" is toasted in order, and a parse error is only printed.
					JSONArray jsonArray = mainJson.getJSONArray("JOBS_APP");
					JSONObject objJson = null;
					for (int i = 0; i < jsonArray.length(); i++) {
						objJson = jsonArray.getJSONObject(i);
						String msg = objJson.getString("msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


		}

	}

	/**
	 * Holds the most recently loaded interstitial; the load callback and the setter below both
	 * overwrite it.
	 */
	private InterstitialAd interstitialAd;
	ProgressDialog pDialog;
	public void Loaddialog() {
		// Each call replaces the field with a new dialog, so the ad callbacks dismiss the one
		// shown most recently.
		pDialog = new ProgressDialog(mContext);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();
	}

	/**
	 * Lets outside code replace the held ad; the tap flow assigns its own loaded ad regardless.
	 */
	public void setInterstitialAd(InterstitialAd interstitialAd) {
		this.interstitialAd = interstitialAd;
	}
}
