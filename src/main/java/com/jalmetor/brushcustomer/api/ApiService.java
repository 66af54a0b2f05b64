/*
 * Lists the server operations the app can call, one method per remote action. Each method takes
 * its inputs as strings and returns the raw reply text as a string, leaving parsing to the caller.
 * ApiClient implements it and maps each method to one request, so a new operation has to be added
 * in both places. The parameter order here must match ApiClient, because every argument is a
 * String and a swap would still compile.
 */
package com.jalmetor.brushcustomer.api;

/**
 * The reply comes back as a String, so a failed call shows up in the text itself, such as the 101,
 * 103 or 404 results ApiClient produces, rather than as an exception.
 */
public interface ApiService {
	
	//广告
	String getAd();
	
	//请求验证码
	String requestCaptcha(String phone,String type);
	
	//登录
	String login(String username, String password, String deviceId);
	
	//注册
	String register(String username, String password, String phoneCode,String deviceId);
	
	//修改密码
	String changePassword(String uid, String phone, String oldPassword,String newPassword, String code);
	
	//搜索附近的店家
	String searchStores(String lng, String lat,String sort, String key,String type, String page);
	
	//获取城市
	String getCity();
	
	//获取天气
	String getWeather(String cityName);
	
	//获取商家评论及描述
	String getStoreComments(String storeId, String page);

	//重置密码
	String resetPassword(String userName, String password, String code);
	
	//获取列表
	String getMemberCollections(String uid, String lng, String lat, String page);
	
	//收藏商家
	String collectStore(String userId, String storeId,String st);
	
	//获取用户需求列表
	String getUserDemands(String userId, String page);
	
	//获取用户信息
	String getMemberInfo(String uid);
	
	//提交需求
	String submitDemand(String type, String uid, String content, String images, String bigImages,String mark);
	
	//获取店铺
	String getStoreInfo(String storeId, String uid, String lng, String lat);
	
	//提交评论
	String submitComment(String uid, String orderId, String storeId,String star, String content);
	
	//获取微信订单加密信息
	String payWithWechat(String deviceInfo, String orderNumber, String orderDescribe, String money, String timestamp);
	
	//获取订单号
	String createOrderNumber(String type, String payType, String uid, String storeId, String price, String planId);
	
	//获取订单详情
	String getOrderInfo(String orderId);
	
	//获取需求的方案列表
	String getStorePlans(String demandId, String page);
	
	//提交反馈
	String submitFeedback(String uid, String type, String content);
	
	//充值
	String getPayNumber(String uid, String payType, String price, String ssb);
	
	//获取所有价格
	String getPay(String uid);
	
	//取消需求
	String cancelDemand(String uid, String demandId);
	
	//上传图片
	String uploadFile(String type, String path,String userId);
	
	//获取消息总数
	String getMessageCount(String uid);
	
	//获取需求详情
	String getDemandInfo(String uid, String demandId);
	
	//获取订单列表
	String getOrders(String uid, String orderType,String page);
	
	//获取消息列表
	String getSystemMessages(String page, String uid);
	
	//获取方案详情
	String getPlanInfo(String planId, String lng, String lat);
	
	//退款/取消订单
	String refundOrder(String uid, String orderId);
	
	//登出
	String logout(String uid, String deviceId, String token);
	
	//收支明细
	String getPayLog(String uid, String page);
	
	//赏金购
	String payWithSsb(String orderNumber, String uid, String password);
	
	//发送token
	String sendToken(String uid, String token);
	
	//修改资料
	String editMember(String uid, String fullname);
}
