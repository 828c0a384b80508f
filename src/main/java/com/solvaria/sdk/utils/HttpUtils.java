/*
 * Runs one HTTP GET off the UI thread and reports the outcome to a callback. connect URL-encodes
 * the JSON as the query string and starts the task. doInBackground fetches the body into a
 * ResponeResult with status 0, or status -1 on IO failure. onPostExecute, on the UI thread, routes
 * ret 0 to onSuccess and every other outcome to onFailure. An AsyncTask runs only once, so each
 * request needs a new instance.
 */
package com.solvaria.sdk.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.ResponeResult;
import com.solvaria.sdk.model.TFAppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *  类HttpUtils的中文描述:http请求工具
 */
public class HttpUtils extends AsyncTask<String,Integer, ResponeResult>{

	TFHttpCallBack tfhttpCallBack;
	Activity activity;
// 发起网络联接请求，返回请求结果
	ResponeResult beginRequest(String url, String parame) {
		// Status stays -1 unless the whole body is read.
		ResponeResult response=new ResponeResult(-1);
		HttpURLConnection connection = null;
		try {

			// The encoded JSON is the entire query, with no key: {"a":1} becomes
			// ?%7B%22a%22%3A1%7D.
			URL requestUrl = new URL(parame == null ? url : url + "?" + parame);
			// 连接服务器
			connection = (HttpURLConnection) requestUrl
					.openConnection();
			connection.setConnectTimeout(TFAppInfo.TIME_OUT); // 设置连接目标服务器的超时时间
			connection.setReadTimeout(TFAppInfo.TIME_OUT); // 设置从目标服务器读取数据的超时时间
			connection.setRequestMethod("GET"); // 设置请求方法

			// 获取服务器返回的数据
			InputStream is = connection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			String line = "";
			String result = "";
			// readLine drops line breaks, so a multi-line body is joined without them.
			while ((line = br.readLine()) != null) {
				result += line;
			}
			is.close();
			br.close();

			// 编码处理
			String resultnew = new String(result.getBytes(), "utf-8");

			LogUtil.d("服务器数据:" + resultnew);
			
			response.setStatus(0);    // 接收result数据时为0
			response.setResult(resultnew);
			
		} catch (IOException exp) {
			// Status stays -1; the result holds the exception message, which may be null.
			response.setResult(exp.getLocalizedMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		return response;
	}
 
	String getParame(JSONObject clientData){
		String str=null;
		if(clientData==null){
			return str;
		}
		str=clientData.toString();
		try {
			str=URLEncoder.encode(clientData.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}
	public void connect(JSONObject parame, String url,Activity activity,TFHttpCallBack httpCallBack) {
		tfhttpCallBack=httpCallBack;
		this.activity=activity;
		
		String str=getParame(parame);
		
		// 发起网络链接之前进行检查
		if (url == null || url.length() == 0) {
			LogUtil.w("url is null");
			
			return;
		}

		if(parame==null){
			LogUtil.d("最终请求的网址："+url);
			execute(url,null);
		}else{
			execute(url,str);
		}
	}
	@Override
	protected ResponeResult doInBackground(String... stringurl) {		
		
		return beginRequest(stringurl[0],stringurl[1]);
	}

	@Override
	protected void onPostExecute(ResponeResult result) {
        super .onPostExecute( result);

       if(result.getStatus()==0){

		JSONObject rObject = null;
		try {
			rObject = new JSONObject(result.getResult());
			// A missing "ret" throws JSONException and is reported as catchMsg.
			if (rObject.getInt("ret") == 0) {
				if (tfhttpCallBack == null) {
					LogUtil.e("回调方法为空");
					return;
				}
				tfhttpCallBack.onSuccess(rObject);
					
			} else {
				LogUtil.e("请求失败，网络请求结果:" + rObject.optString("msg"));
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("msg", "" + rObject.optString("msg"));
				if (tfhttpCallBack != null) {
					tfhttpCallBack.onFailure(jsonObject);
				}
			}
		} catch (JSONException e) {
			LogUtil.w("catch后网络请求结果:" + result.getResult());
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("catchMsg", result.getResult());
				if (tfhttpCallBack != null) {
					tfhttpCallBack.onFailure(jsonObject);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
       }else{
    	   LogUtil.e("错误，网络请求结果:" + result.getResult());
    	   if (tfhttpCallBack != null) {
    		   // Status -1 from beginRequest lands here, with the exception message as "msg".
    		   tfhttpCallBack.onFailure(new JSONObject(Collections.singletonMap("msg", "" + result.getResult())));
    	   }
       }
	}
}
