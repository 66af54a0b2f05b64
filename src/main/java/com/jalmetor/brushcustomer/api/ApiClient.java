/*
 * Sends each ApiService operation to the server as an HTTP request and returns the server's reply
 * as raw text, without parsing it. Most endpoint methods fill an ordered list of form fields and
 * pass it to postForm. postForm posts the fields URL-encoded in UTF-8 with 15-second timeouts and
 * replaces failures with short fixed result strings. uploadFile instead streams one local file as
 * multipart data, and several methods pass a password through md5 before sending it. Nothing is
 * kept between calls: each request opens and closes its own client or connection, and each call
 * blocks the calling thread until a reply or a timeout arrives.
 */
package com.jalmetor.brushcustomer.api;

import android.annotation.SuppressLint;

import com.jalmetor.brushcustomer.util.AppConfig;
import com.jalmetor.brushcustomer.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * Has no fields, so each call depends only on its arguments and one instance can serve every
 * caller.
 */
@SuppressLint("DefaultLocale")
public class ApiClient implements ApiService {

	/**
	 * 对字符串进行MD5加密
	 */
	@SuppressLint("DefaultLocale")
	public static String md5(String str) {
		MessageDigest digest = null;
		try {
			// MD5 is a standard JCA algorithm; if it is unavailable, the method logs a warning and
			// ends the process with exit code -1 instead of returning.
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			// The text is hashed as its UTF-8 bytes, so the same string gives the same hash
			// whatever the device's default charset is.
			digest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			Logger.logWarning("TAG", "NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] byteArray = digest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			// Each byte is masked with 0xFF so that negative bytes become 0–255, then written as
			// two hex digits. toHexString drops leading zeros, so a one-digit result gets a "0"
			// prefix: byte 0x0A gives "a" and is written as "0a", and byte -1 becomes 255 and is
			// written as "ff". A 16-byte MD5 digest therefore yields a 32-character string.
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		String md5 = md5StrBuff.toString();
		return md5.toLowerCase();
	}

	/**
	 * Posts params as a UTF-8 form to the address AppConfig.url derives from url, and returns the
	 * body when the status is 200. Every other outcome gives a fixed string: "{'result':404}" for
	 * status 404, "{'result':101}" for a SocketTimeoutException, and "{'result':103}" for any
	 * other status, an empty body or any other exception. The returned value is never null.
	 */
	private String postForm(String url, List<NameValuePair> params) {
		// A new client is created for each call, so no pooled connections or cookies carry over
		// between requests; the finally block below shuts it down.
		HttpClient httpClient = new DefaultHttpClient();
		String retJson = null;
		try {
			HttpPost httpPost = new HttpPost(AppConfig.url(url));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			
			// Both limits are 15000 ms: CONNECTION_TIMEOUT bounds opening the connection and
			// SO_TIMEOUT bounds each wait for data. Both are set before execute so that they apply
			// to this request.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
			
			HttpResponse response = httpClient.execute(httpPost);

			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				retJson = EntityUtils.toString(response.getEntity(), "UTF-8");
			} else if (status == 404) {
				retJson = "{'result':404}";
			}
			// This is reached with retJson still null for any status other than 200 and 404, and
			// with an empty string for a 200 that has an empty body; both cases become the 103
			// result.
			if (retJson == null || retJson.equals("")) {
				retJson = "{'result':103}";
			}
		} 
		catch (SocketTimeoutException e) 
		{
			// This catch has to stay above the general Exception catch, because Java rejects a
			// catch for a subclass placed after one for its superclass.
			retJson = "{'result':101}";
		}
		catch (Exception e) 
		{
			retJson = "{'result':103}";
		}
		finally
		{
			// Runs after success and after every caught failure, releasing the connections held by
			// this call's client.
			httpClient.getConnectionManager().shutdown();
		}
		// Every reply, including the fixed failure strings, is written to the log through the
		// error channel under the tag retJson.
		Logger.logError("retJson", retJson +"");
		return retJson;
	}
	
	/**
	 * Uploads the file at path as one multipart part named file and returns only the first line of
	 * the reply. Any exception, including the IOException that getInputStream throws for an error
	 * status, yields "{'result':103}". type and userId are appended to the query string as given,
	 * so they must not contain characters such as & or spaces.
	 */
	private String uploadFile(String url, String path,String type, String userId) {  
        String end = "\r\n";  
        String twoHyphens = "--";  
        // This boundary must match the one in the Content-Type header below, and it must not
        // appear inside the file's bytes.
        String boundary = "******";  
        // The target is the address AppConfig.url returns, followed by
        // "&type=<type>&uid=<userId>", so that address must already contain a query string for the
        // & to join correctly.
        String urlPath = AppConfig.url(url) + "&";
        urlPath = urlPath + "type=";
        urlPath = urlPath + type;
        
        urlPath = urlPath+"&";
        urlPath = urlPath + "uid=";
        urlPath = urlPath + userId;
        String retJson = "";
        try 
        {  
            URL uri = new URL(urlPath);  
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();  
            /** 设置输入输出流 */ 
            conn.setDoInput(true);  
            // setDoOutput has to be set before getOutputStream is called, otherwise writing the
            // request body fails.
            conn.setDoOutput(true);  
            conn.setUseCaches(false);  
            /** 设置请求方式 */  
            conn.setRequestMethod("POST");  
            /** 设置请求头 */  
            conn.setRequestProperty("Connection", "Keep-Alive");  
            conn.setRequestProperty("Charset", "UTF-8");  
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);  
            /** 设置连接超时 */  
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Opening the output stream connects and sends the request line and headers, so
            // request settings on conn have to be made before this line.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());  
            dos.writeBytes(twoHyphens + boundary + end);  
            // The filename is the text after the last '/': "/sdcard/DCIM/a.jpg" gives "a.jpg". A
            // path with no '/' gives lastIndexOf -1, so substring(0) keeps the whole path.
            dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + path.substring(path.lastIndexOf("/") + 1) + "\"" + end);  
            dos.writeBytes(end);  
              
            FileInputStream fis = new FileInputStream(path);  
            // The file is copied in 8192-byte chunks. read returns -1 at end of file, and count
            // limits each write to the bytes actually read in that pass.
            byte[] buffer = new byte[8192]; // 8k  
            int count = 0;  
            /** 读取文件 */  
            while ((count = fis.read(buffer)) != -1) {  
                dos.write(buffer, 0, count);  
            }  
            fis.close();  
              
            dos.writeBytes(end);  
            // The closing delimiter is the boundary with two hyphens before and after it, which
            // marks the end of the only part.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);  
            dos.flush();  
              
            // getInputStream waits for the server's reply and throws an IOException for an error
            // status; the catch below turns that into the 103 result.
            InputStream is  = conn.getInputStream();  
            InputStreamReader isr = new InputStreamReader(is, "utf-8");  
            BufferedReader br = new BufferedReader(isr);  
            // Only the first line of the body is kept, so a reply spread over several lines is cut
            // to its first line; readLine returns null for an empty body.
            retJson  = br.readLine();
            dos.close();  
            is.close();  
        } catch (Exception e) {  
        	e.printStackTrace();
        	retJson = "{'result':103}";
        }
        return retJson;  
    }  
	
	//广告
	@Override
	public String getAd() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Routes that take no inputs still send a POST, with an empty form.
		return postForm("http://203.0.113.10/index.php?r=api/home/getad", params);
	}

	//请求验证码
	@Override
	public String requestCaptcha(String phone,String type) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("type", type));
		return postForm("http://203.0.113.10/index.php?r=api/register/captcha", params);
	}

	//登录
	@Override
	public String login(String username, String password, String deviceId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_name", username));
		// The password is sent as its 32-character MD5 hex string, not as typed; register,
		// resetPassword and payWithSsb do the same.
		params.add(new BasicNameValuePair("pass", md5(password)));
		params.add(new BasicNameValuePair("device_id", deviceId));
		return postForm("http://203.0.113.10/index.php?r=api/login", params);
	}

	//注册
	@Override
	public String register(String username, String password, String phoneCode,String deviceId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_name", username));
		params.add(new BasicNameValuePair("pass", md5(password)));
		params.add(new BasicNameValuePair("phone_code", phoneCode));
		params.add(new BasicNameValuePair("device_id", deviceId));
		return postForm("http://203.0.113.10/index.php?r=api/register", params);
	}

	//修改密码
	@Override
	public String changePassword(String uid, String phone, String oldPassword,String newPassword, String code) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("phone", phone));
		// Unlike in login and register, oldPassword and newPassword are sent exactly as given,
		// without passing through md5.
		params.add(new BasicNameValuePair("old_pass", oldPassword));
		params.add(new BasicNameValuePair("new_pass", newPassword));
		params.add(new BasicNameValuePair("code", code));
		return postForm("http://203.0.113.10/index.php?r=api/member/chagepassword", params);
	}

	//搜索附近的店家
	@Override
	public String searchStores(String lng, String lat,String sort, String key,String type, String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("lng", lng));
		params.add(new BasicNameValuePair("lat", lat));
		params.add(new BasicNameValuePair("sort", sort));
		params.add(new BasicNameValuePair("key", key));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("page", page));
		return postForm("http://203.0.113.10/index.php?r=api/store", params);
	}

	//获取城市
	@Override
	public String getCity() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		return postForm("http://203.0.113.10/index.php?r=api/home/getcity", params);
	}

	//获取天气
	@Override
	public String getWeather(String cityName) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city", cityName));
		return postForm("http://203.0.113.10/index.php?r=api/home/getweatcher", params);
	}

	//获取商家评论及描述
	@Override
	public String getStoreComments(String storeId, String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("store_id", storeId));
		params.add(new BasicNameValuePair("page", page));
		return postForm("http://203.0.113.10/index.php?r=api/store/comment", params);
	}

	//重置密码
	@Override
	public String resetPassword(String userName, String password, String code) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_name", userName));
		// The hash is sent under the key password, not pass as in login and register.
		params.add(new BasicNameValuePair("password", md5(password)));
		params.add(new BasicNameValuePair("code", code));
		return postForm("http://203.0.113.10/index.php?r=api/forget", params);
	}

	//获取店铺
	@Override
	public String getStoreInfo(String storeId, String uid, String lng, String lat) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("store_id", storeId));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("lng", lng));
		params.add(new BasicNameValuePair("lat", lat));
		return postForm("http://203.0.113.10/index.php?r=api/store/getinfo", params);
	}

	//提交评论
	@Override
	public String submitComment(String uid, String orderId, String storeId,String star, String content) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("order_id", orderId));
		params.add(new BasicNameValuePair("store_id", storeId));
		params.add(new BasicNameValuePair("star", star));
		params.add(new BasicNameValuePair("content", content));
		// Posts to the same route as getStoreComments; the two calls differ only in the fields
		// they send.
		return postForm("http://203.0.113.10/index.php?r=api/store/comment", params);
	}

	//发布需求
	@Override
	public String submitDemand(String type, String uid, String content, String images, String bigImages,String mark) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("big_images", bigImages));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("images", images));
		params.add(new BasicNameValuePair("mark", mark));
		return postForm("http://203.0.113.10/index.php?r=api/userdemand/submit", params);
	}
	
	//获取用户信息
	@Override
	public String getMemberInfo(String uid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		return postForm("http://203.0.113.10/index.php?r=api/member/info", params);
	}
	
	//获取用户需求列表
	@Override
	public String getUserDemands(String userId, String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("page", page));
		return postForm("http://203.0.113.10/index.php?r=api/userdemand", params);
	}
	
	//收藏商家
	@Override
	public String collectStore(String userId, String storeId,String st){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("store_id", storeId));
		// st is forwarded unchanged under the key status.
		params.add(new BasicNameValuePair("status", st));
		return postForm("http://203.0.113.10/index.php?r=api/store/collection", params);
	}

	//获取列表
	@Override
	public String getMemberCollections(String uid, String lng, String lat,String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("lng", lng));
		params.add(new BasicNameValuePair("lat", lat));
		params.add(new BasicNameValuePair("page", page));
		return postForm("http://203.0.113.10/index.php?r=api/member/collection", params);
	}

	//获取微信订单加密信息
	@Override
	public String payWithWechat(String deviceInfo, String orderNumber,String orderDescribe, String money, String timestamp) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("device_info", deviceInfo));
		params.add(new BasicNameValuePair("out_trade_no", orderNumber));
		params.add(new BasicNameValuePair("body", orderDescribe));
		params.add(new BasicNameValuePair("total_fee", money));
		params.add(new BasicNameValuePair("timestamp", timestamp));
		return postForm("http://203.0.113.10/index.php?r=api/wxpay", params);
	}

	//获取订单号
	@Override
	public String createOrderNumber(String type, String payType,String uid, String storeId, String price, String planId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("paytype", payType));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("store_id", storeId));
		// The price is sent under the key pice, as in getPayNumber.
		params.add(new BasicNameValuePair("pice", price));
		params.add(new BasicNameValuePair("plan_id", planId));
		return postForm("http://203.0.113.10/index.php?r=api/order/getordernumber", params);
	}

	//获取订单详情
	@Override
	public String getOrderInfo(String orderId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("order_id", orderId));
		return postForm("http://203.0.113.10/index.php?r=api/order/info", params);
	}

	//获取需求的方案列表
	@Override
	public String getStorePlans(String demandId, String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("demand_id", demandId));
		params.add(new BasicNameValuePair("page", page));
		return postForm("http://203.0.113.10/index.php?r=api/userdemand/storeplan", params);
	}

	//提交反馈
	@Override
	public String submitFeedback(String uid, String type, String content) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("content", content));	
		return postForm("http://203.0.113.10/index.php?r=api/Feedback", params);
	}

	//充值
	@Override
	public String getPayNumber(String uid, String payType, String price,String ssb) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("paytype", payType));
		params.add(new BasicNameValuePair("pice", price));	
		params.add(new BasicNameValuePair("ssb", ssb));	
		return postForm("http://203.0.113.10/index.php?r=api/order/getpaynumber", params);
	}

	//获取所有价格
	@Override
	public String getPay(String uid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		return postForm("http://203.0.113.10/index.php?r=api/pay", params);
	}

	//取消需求
	@Override
	public String cancelDemand(String uid,String demandId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("demand_id", demandId));
		params.add(new BasicNameValuePair("uid", uid));
		return postForm("http://203.0.113.10/index.php?r=api/userdemand/cancel", params);
	}

	//上传图片
	@Override
	public String uploadFile(String type, String path,String userId) {
		// The argument order differs from the private overload: this method takes (type, path,
		// userId) and calls it with (url, path, type, userId), so type and path swap places.
		return uploadFile("http://203.0.113.10/index.php?r=api", path, type, userId);
	}

	//获取消息总数
	@Override
	public String getMessageCount(String uid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		return postForm("http://203.0.113.10/index.php?r=api/member/messagecount", params);
	}

	//获取需求详情
	@Override
	public String getDemandInfo(String uid, String demandId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("demand_id", demandId));
		params.add(new BasicNameValuePair("uid", uid));
		return postForm("http://203.0.113.10/index.php?r=api/userdemand/demandinfo", params);
	}

	//获取订单列表
	@Override
	public String getOrders(String uid, String orderType,String page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		// orderType is sent under the key sort.
		params.add(new BasicNameValuePair("sort", orderType));
		params.add(new BasicNameValuePair("page", page));
		return postForm("http://203.0.113.10/index.php?r=api/order", params);
	}

	//获取消息列表
	@Override
	public String getSystemMessages(String page, String uid){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("uid", uid));
		return postForm("http://203.0.113.10/index.php?r=api/member/systemMessage", params);
	}

	//获取方案详情
	@Override
	public String getPlanInfo(String planId, String lng, String lat) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("plan_id", planId));
		params.add(new BasicNameValuePair("lng", lng));
		params.add(new BasicNameValuePair("lat", lat));
		return postForm("http://203.0.113.10/index.php?r=api/store/planinfo", params);
	}

	//退款/取消订单
	@Override
	public String refundOrder(String uid, String orderId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("order_id", orderId));
		return postForm("http://203.0.113.10/index.php?r=api/order/refund", params);
	}

	@Override
	public String logout(String uid, String deviceId, String token){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("device_id", deviceId));
		params.add(new BasicNameValuePair("token", token));
		return postForm("http://203.0.113.10/index.php?r=api/member/logout", params);
	}

	@Override
	public String getPayLog(String uid, String page){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		return postForm("http://203.0.113.10/index.php?r=api/pay/log", params);
	}

	@Override
	public String payWithSsb(String orderNumber, String uid, String password){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// orderNumber is sent under the key id, and the password is hashed with md5, as in login.
		params.add(new BasicNameValuePair("id", orderNumber));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("pass", md5(password)));
		return postForm("http://203.0.113.10/index.php?r=api/order/ssbbuy", params);
	}

	@Override
	public String sendToken(String uid, String token){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("token", token));
		return postForm("http://203.0.113.10/index.php?r=api/member/sendtoken", params);
	}

	@Override
	public String editMember(String uid, String fullname){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("fullname", fullname));
		// fullname is the only profile field this call sends.
		return postForm("http://203.0.113.10/index.php?r=api/member/edit", params);
	}
	
}
