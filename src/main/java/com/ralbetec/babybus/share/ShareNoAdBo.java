/*
 * Runs a share-to-remove-ads offer. checkUpdate copies a bundled default image to the SD card and,
 * on a background thread at most every 8 hours, fetches the offer's open flag, title, text and
 * image name into preferences keyed by language. addView shows an animated prompt and button only
 * while the offer is open and no share is recorded. share() opens the share dialog with the stored
 * text and the downloaded image, or the default image. After setSharedOver records a share,
 * isAdShowed reports ads as hidden.
 */
package com.ralbetec.babybus.share;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.util.ImgUtil;
import com.ralbetec.babybus.base.util.NetUtil;
import com.ralbetec.babybus.base.util.SDCardUtil;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.bo.BoxBo;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.util.Texture2DUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareNoAdBo extends BoxBo{

	/**
	 * Static and overwritten by each addView call, so it holds the most recently used layer for
	 * all instances.
	 */
	public static SYLayer layer;
	public static Layer mLayer;
	
	@Override
	public void addView(final SYLayer layer) {

		// Nothing is added unless the server has opened the offer for this language and the user
		// has not shared yet.
		if(!isOpen()) return;
		if(isSharedOver()) return;
		ShareNoAdBo.layer = layer;
		// The prompt nodes live in their own layer at z-order 100, so they draw above the host
		// layer's other children.
		mLayer = Layer.make();
		mLayer.setZOrder(100);
		layer.addChild(mLayer);
		
		SYSprite del_ads_1 = new SYSprite(Texture2DUtil.makePNG("box/sharenoad/del_ads_t_1.png"));
		// Two frames swap every 0.5 seconds in a loop; the first frame matches the sprite's
		// starting texture.
		Texture2D tex[] = new Texture2D[]{Texture2DUtil.makePNG("box/sharenoad/del_ads_t_1.png"),Texture2DUtil.makePNG("box/sharenoad/del_ads_t_2.png")};
		del_ads_1.playAnimate(0.5f, tex, true);
		del_ads_1.setAnchorX(0.0f);
		del_ads_1.setPosition(Const.WIDTH*0.025f,Const.HEIGHT*0.1f);
		del_ads_1.setScale(1.2f);
		del_ads_1.setZOrder(10);
		mLayer.addChild(del_ads_1);
		
		ShareNoAdButton button = new ShareNoAdButton();
		button.setAnchorX(0.0f);
		button.setScale(1.4f);
		// The button sits to the right of the banner, overlapping it by 3% of the screen width, at
		// the same height.
		button.setPosition(del_ads_1.getPositionX()+del_ads_1.getWidth()-Const.WIDTH*0.03f,del_ads_1.getPositionY());
		mLayer.addChild(button);
		
		SYSprite hold_delay = new SYSprite(Texture2DUtil.makePNG("box/sharenoad/hold_delay.png"));
		hold_delay.setAnchorX(0.0f);
		hold_delay.setScale(1.2f);
		hold_delay.setPosition(button.getPositionX()+button.getWidth()+Const.WIDTH*0.02f,del_ads_1.getPositionY());
		// The hint starts hidden and is handed to the button through its tip field.
		hold_delay.setVisible(false);
		mLayer.addChild(hold_delay);
		button.tip = hold_delay;
	}

	@Override
	public void checkUpdate() {
		
		// Copied before the fetch so that share() always has the default image to fall back on.
		copyShareImg();
		
		Activity act = (Activity)Director.getInstance().getContext();
		long lastUpdateTime = SharedPreUtil.getValueLong(act,  "shareNoAd_lastUpdateTime_"+DataBaseBo.getLanguage());
		// refresh the server data at most every 8 hours
		if(lastUpdateTime==0||lastUpdateTime+28800000L<System.currentTimeMillis()){
			// The timestamp is saved before the thread starts, so a failed fetch still waits the
			// full interval before retrying.
			SharedPreUtil.setValue(act, "shareNoAd_lastUpdateTime_"+DataBaseBo.getLanguage(), System.currentTimeMillis());
			new Thread()
			{
				public void run()
				{
					addShareNoAd();	
				}
            	
            }.start();
		}
		
	}

	public String getServerData() {
		String data = "";
		try {
			// A failed request leaves the result as the empty string, which addShareNoAd treats as
			// no data.
			data = NetUtil.sendGetRequest(HOST + "checkNoAd.php?lang="
					+ DataBaseBo.getLanguage() + "&key="+ Director.getInstance().getContext().getPackageName());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Copies the asset noad/<lang>/default.png to img/noad/<lang>/default.png under
	 * SDCARD_IMG_PATH, only when that file is missing or empty; finally closes both streams even
	 * after a failed copy.
	 */
	public static void copyShareImg(){
		Context context = Director.getInstance().getContext();
		boolean isExist = SDCardUtil.checkFileExistAndNotEmpty(SDCARD_IMG_PATH, "img/noad/" + DataBaseBo.getLanguage()
				+ "/" + "default.png");
		if(!isExist){
			SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH
					+ "img/noad/" + DataBaseBo.getLanguage() + "/", "default.png");
			InputStream open=null;
			OutputStream out=null;
			try {
				open = context.getAssets().open("noad/" + DataBaseBo.getLanguage()+"/default.png");
				out = new FileOutputStream(SDCARD_IMG_PATH + "img/noad/" + DataBaseBo.getLanguage() + "/"+"default.png");
				IOUtils.copy(open, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(open);
				IOUtils.closeQuietly(out);
			}
		}
	}

	/**
	 * getString throws JSONException when any of the keys open, title, ad_img or content is
	 * missing, and then nothing is stored. Otherwise the open flag, title and text are always
	 * saved, and the image name is saved and downloaded only when it changed and resolves inside
	 * the image folder.
	 */
	public void addShareNoAd() {

		String serverData = getServerData();
		if (StringUtils.isNotEmpty(serverData)) {
			 try {
				JSONObject jsonObject = new JSONObject(serverData);
				String openNoAd = jsonObject.getString("open");
				String titleNoAd = jsonObject.getString("title");
				String imgNoAd = jsonObject.getString("ad_img");
				String contentNoAd = jsonObject.getString("content");

				String old_imgNoAd = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
				SharedPreUtil.setValue("share_open_"+DataBaseBo.getLanguage(), openNoAd);
				SharedPreUtil.setValue("share_title_"+DataBaseBo.getLanguage(), titleNoAd);
				SharedPreUtil.setValue("share_content_"+DataBaseBo.getLanguage(), contentNoAd);
				if(StringUtils.isEmpty(old_imgNoAd)||!imgNoAd.equals(old_imgNoAd)){
					if(!isInsideImgFolder(imgNoAd)){
						return;
					}
					SharedPreUtil.setValue("share_img_"+DataBaseBo.getLanguage(), imgNoAd);
				}else{
					// An unchanged image name returns here without downloading, even if the file
					// was removed; share() re-fetches a missing or broken image.
					return;
				}
				// The file is created first and then filled from HOST_PRE plus the image name.
				if (!new File(SDCARD_IMG_PATH+imgNoAd).exists()) {
					File logoFile = SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH, imgNoAd);
					if (logoFile != null) {
						NetUtil.downloadFile(HOST_PRE + imgNoAd, logoFile);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and links, so "../x.png" lands outside the base and fails.
	 * Appending the separator rejects sibling folders whose names merely begin with the base path,
	 * and an empty name resolves to the base itself and fails too.
	 */
	private static boolean isInsideImgFolder(String name) {
		if (name == null) {
			return false;
		}
		try {
			String base = new File(SDCARD_IMG_PATH).getCanonicalPath();
			String target = new File(SDCARD_IMG_PATH + name).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Falls back to the app's share_content string when the server gave no text.
	 */
	public static String getShareContent(){
		String p = SharedPreUtil.getValue("share_content_"+DataBaseBo.getLanguage());
		if(p!=null&&StringUtils.isNotEmpty(p)){
			return p;
		}else{
			return Director.getInstance().getContext().getString(R.string.share_content);
		}
	}
	
	public static String getShareImage(){
		String p = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
		if(p!=null&&StringUtils.isNotEmpty(p)){
			return SDCARD_IMG_PATH+p;
		}else{
			return "";
		}
	}
	
	public static String getShareImageName(){
		String p = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
		if(p!=null&&StringUtils.isNotEmpty(p)){
			return p;
		}else{
			return "";
		}
	}
	
	public static String getShareImageUrl(){
		String p = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
		if(p!=null&&StringUtils.isNotEmpty(p)){
			return HOST_PRE+p;
		}else{
			return "";
		}
	}
	
	/**
	 * Only the exact string "1" opens the offer; a missing, empty or any other value keeps it
	 * closed.
	 */
	public static boolean isOpen(){
		boolean result = false;
		String p = SharedPreUtil.getValue("share_open_"+DataBaseBo.getLanguage(),"");
		if(p!=null&&p.equals("1")){
			result = true;
		}else if(p!=null&&p.equals("")){
			result = false;
		}else{
			result = false;
		}
		return result;
	}
	
	public static String getShareTitle(){
		String p = SharedPreUtil.getValue("share_title_"+DataBaseBo.getLanguage());
		if(p!=null&&StringUtils.isNotEmpty(p)){
			return p;
		}else{
			return "";
		}
	}
	
	/**
	 * Ads are hidden only while the offer is open and a share is recorded, so closing the offer on
	 * the server shows ads again.
	 */
	public static boolean isAdShowed() {
		if(isOpen()&&isSharedOver()){
			System.out.println("noad");
			return false;
		}else{
			return true;
		}
	}
	
	public static void setSharedOver(){
		if(!isSharedOver()){
			// The key has no language suffix, so a single share counts for every language.
			SharedPreUtil.setValue("share_ad", "ok");
		}
	}

	public static boolean isSharedOver() {
		String p = SharedPreUtil.getValue("share_ad");
		if(p!=null&&p.equals("ok")){
			return true;
		}else{
			return false;
		}
	}

	public static void share() {
		
		copyShareImg();

		final String imgFileName = ShareNoAdBo.getShareImageName();
		final String imgFile = BoxConst.SDCARD_IMG_PATH+ShareNoAdBo.getShareImageName();
		
		boolean existImg = false;
		if(SDCardUtil.checkFileExist(BoxConst.SDCARD_IMG_PATH, imgFileName)){
			// The text after the last dot is passed as the image type, for example "png" for
			// "a/b.png"; with no dot, lastIndexOf gives -1 and the whole name is passed.
			existImg = ImgUtil.isCompleteImg(imgFile, imgFileName
				.substring(imgFileName.lastIndexOf(".") + 1));
		}
		
		// A missing or broken image is deleted and fetched again in the background, ready for a
		// later share; this share still uses the default image.
		if(!existImg&&isInsideImgFolder(imgFileName)){
			SDCardUtil.deleteFile4SDCard(BoxConst.SDCARD_IMG_PATH, imgFileName);
			new Thread() {
				public void run() {
					File logoFile = SDCardUtil.createFile2SDCard(BoxConst.SDCARD_IMG_PATH,imgFileName);
					if (logoFile != null) {
						NetUtil.downloadFile(ShareNoAdBo.getShareImageUrl(), logoFile);
					}
				};
			}.start();
		}

		Context context = Director.getInstance().getContext();
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.icon,
				context.getString(R.string.app_name));

		oks.setTitle(ShareNoAdBo.getShareTitle());
		oks.setTitleUrl("http://www.share-site.example/share.html");

		oks.setText(getShareContent());
		oks.setUrl("http://www.share-site.example/share.html");
		// The downloaded image is used only when it passed the completeness check; otherwise the
		// default copied by copyShareImg is used.
		if(existImg&&ShareNoAdBo.getShareImage()!=null&&StringUtils.isNotEmpty(ShareNoAdBo.getShareImage())){
			oks.setImagePath(ShareNoAdBo.getShareImage());
			oks.setImageUrl(getShareImageUrl());
		}else{
			oks.setImagePath(SDCARD_IMG_PATH
					+ "img/noad/" + DataBaseBo.getLanguage() + "/" + "default.png");
		}
		oks.setSilent(false);
		oks.setCallback(new OneKeyShareCallback());
		oks.show(context);
	}

}
