package com.dalmevio.chow.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the "uploadAliyunImage" action's upload to Aliyun OSS, an outside storage service
 * that can't be had here: where the real screen put the pictures in OSS and then posted their names
 * to the action's address, this one posts the pictures themselves (field "image") straight to that
 * address on the stand-in server (extra "baseUri": server root + the action's uri), with the
 * action's fields (extra "postMap") and the token. Picking and the answer are UploadImageActivity's.
 */
public class AliyunUploadImageActivity extends UploadImageActivity {

    @Override
    protected String uploadUrl() {
        return getIntent().getStringExtra("baseUri");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected HashMap<String, String> uploadParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> postMap = (Map<String, String>) getIntent().getSerializableExtra("postMap");
        if (postMap != null) {
            params.putAll(postMap);
        }
        params.put("token", token);
        return params;
    }
}
