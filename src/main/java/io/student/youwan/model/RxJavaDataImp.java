/*
 * Wraps API service calls that return a raw ResponseBody. Each method first checks that the url is
 * not empty, runs the request on the io scheduler and delivers the result to the caller's Observer
 * on the Android main thread. The overloads fall back to one another when an optional header or
 * parameter map is null or empty, so a call with fewer extras ends in the plainest GET or POST.
 * Every method returns nothing. A caller that wants to cancel keeps the Disposable handed to its
 * onSubscribe.
 */
package io.student.youwan.model;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.student.youwan.base.BaseApp;
import io.student.youwan.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Description：请求网络
 */

public class RxJavaDataImp {

    private HashMap<String, String> map;

    /**
     * Plain GET with only the url, where the GET fallbacks end when their maps are empty. An empty
     * or null url throws IllegalArgumentException before anything is subscribed, so the observer
     * gets no callback at all.
     */
    public void getData(String url, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // subscribeOn puts the network call on an io thread. observeOn moves onNext, onError and
        // onComplete to the main thread, so the observer can update views directly.
        ApiServiceManager.getManagerInstance().getApiService().getData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyObserver);
    }

    public void getData(String url, Map<String, Object> map, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // A non-empty map goes through the service's url-and-map getData. A null or empty map
        // drops to the url-only GET instead of sending an empty map.
        if (map != null && map.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getData(url, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else if (map == null || map.size() == 0) {
            getData(url, responseBodyObserver);
        }
    }

    public void getDatas(String url, Map<String, Object> header, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Same shape as the map GET, but the map is passed to the service's getDatas ahead of the
        // url. With no headers it falls back to the url-only GET.
        if (header != null && header.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getDatas(header, url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else if (header == null || header.size() == 0) {
            getData(url, responseBodyObserver);
        }
    }

    public void getData(String url, Map<String, Object> header, Map<String, Object> params, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Chooses by params only. With params it sends header and params together, even when
        // header is empty. Without params it tries getDatas, which in turn drops header when it is
        // empty. Example: header {token=t} with params {} ends at getDatas(header, url), while
        // header {} with params {} ends at getData(url).
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getData(url, header, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else if (params == null || params.size() == 0) {
            getDatas(url, header, responseBodyObserver);
        }
    }


    public void postData(String url, Map<String, Object> header, Map<String, Object> params, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Chooses by header. A non-empty header sends header, url and params in one call, passing
        // params as given even when null or empty. Without a header it hands off to the params
        // POST, which falls back to the url-only POST, so header {} with params {} ends at
        // postData(url).
        if (header != null && header.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(header, url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else {
            postData(url, params, responseBodyObserver);
        }
    }

    public void postDatanns(String url, Map<String, Object> header, HashMap<String, Object> map, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Unlike the other header overloads this one has no else branch, so a request is sent only
        // when the header map is non-empty.
        if (header != null && header.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postbody(header, url, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        }
    }


    public void postDatas(String url, Map<String, Object> header, HashMap<String, Object> params, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Same header rule as postData with header and params, but it calls the service's
        // postDatas and takes a HashMap. The no-header path still uses the plain params POST.
        if (header != null && header.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postDatas(header, url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else {
            postData(url, params, responseBodyObserver);
        }
    }

    public void postData(String url, Map<String, Object> map, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // A non-empty map is sent with the url. A null or empty map goes to the url-only POST.
        if (map != null && map.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(url, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else {
            postData(url, responseBodyObserver);
        }
    }


    public void postDatas(String url, Map<String, Object> header, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Header-only POST with no body map. Empty or null headers fall back to the url-only POST.
        if (header != null && header.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(header, url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else {
            postData(url, responseBodyObserver);
        }
    }

    /**
     * End of the POST fallback chain, carrying only the url.
     */
    public void postData(String url, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().postData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyObserver);
    }

    public void postData(String url, RequestBody requestBody, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Posts the caller-built RequestBody as it is, with no check on the body here.
        ApiServiceManager.getManagerInstance().getApiService().postData(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyObserver);
    }

    public void postData(String url, Map<String, Object> params, RequestBody requestBody, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Non-empty params are sent ahead of the url together with the RequestBody. Otherwise only
        // the body is posted.
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(params, url, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyObserver);
        } else {
            postData(url, requestBody, responseBodyObserver);
        }
    }

    public void downloadFile(String url, Observer<ResponseBody> responseBodyObserver) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Same wiring as the plain GET but through the service's downloadFile. The whole
        // ResponseBody arrives in onNext on the main thread.
        ApiServiceManager.getManagerInstance().getApiService().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyObserver);
    }

    public void uploadFile(String url, MultipartBody.Part imgs, Observer<ResponseBody> responseBodyObservable) {
        // Reads the saved token from SharedPreferences and sends it in a map under the
        // Authorization key next to the file part.
        String token = SharedPreferencesUtil.getInstance(BaseApp.mContext).getSP("token");
        Log.e("tag", "uploadFile");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Authorization", token);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Goes through getApiServices, a different accessor from the getApiService used by every
        // other method here.
        ApiServiceManager.getManagerInstance().getApiServices().uploadFile(imgs, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyObservable);
    }

}
