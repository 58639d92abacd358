// Stands in for the sign-in server that checks a phone number and its SMS code (not rebuilt here):
// a well-formed phone number and code are answered with a uid and a token.
package com.eltetia.android.plan.user.api;

import com.eltetia.android.plan.user.cache.UserCacheInfo;

import java.util.UUID;
import java.util.regex.Pattern;

import io.reactivex.Observable;

public final class LoginApi {
    private static final Pattern TEL = Pattern.compile("1\\d{10}");
    private static final Pattern CODE = Pattern.compile("\\d{4,6}");

    private LoginApi() {
    }

    /**
     * The uid is the phone number itself, so the same number always signs in as the same user.
     */
    public static Observable<UserCacheInfo> login(String tel, String code) {
        return Observable.fromCallable(() -> {
            if (tel == null || !TEL.matcher(tel).matches()) {
                throw new IllegalArgumentException("bad phone number");
            }
            if (code == null || !CODE.matcher(code).matches()) {
                throw new IllegalArgumentException("bad code");
            }
            return new UserCacheInfo(Long.parseLong(tel), UUID.randomUUID().toString());
        });
    }
}
