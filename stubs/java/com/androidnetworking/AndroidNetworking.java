// Replacement for Fast Android Networking (com.androidnetworking), which no registry serves:
// form POST requests over HTTP.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
