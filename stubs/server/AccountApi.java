package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Part of the backend stand-in (see StubServer): the account endpoints beside Api's login, verify
 * code and logout - register, reset password, change phone and password, profile and avatar.
 * <p>
 * A step of several screens runs on a seed: the server answers verify_seed and keeps the step
 * under the key the app sends back, SHA-1 of the seed followed by the app's key (as
 * api.UrlManager.getVerifyKey makes it). A step that sends a code puts it in the store's verify
 * codes (no SMS leaves the machine). Passwords are kept as the app sends them.
 */
class AccountApi {
    /** The app's key (api.UrlManager.key) that verify keys are made with. */
    private static final String APP_KEY = "dalmevio_chow_2015";

    private final Api mApi;
    private final StubServer.Store mStore;

    AccountApi(Api api) {
        mApi = api;
        mStore = api.store();
    }

    JSONObject call(String path) {
        if ("register".equals(path)) {
            return register();
        } else if ("register_verify".equals(path)) {
            return verify("register", "register_verified");
        } else if ("register_complete".equals(path)) {
            return registerComplete();
        } else if ("update_verify_code".equals(path) || "voice_verify_code".equals(path)) {
            return resendCode();
        } else if ("upload_avatar".equals(path)) {
            JSONObject data = new JSONObject();
            data.put("upload_avatar_uri", uploadUri());
            return StubServer.ok(data);
        } else if ("upload_image".equals(path)) {
            return uploadImage();
        } else if ("reset_password".equals(path)) {
            return resetPassword();
        } else if ("reset_password_verify".equals(path)) {
            return verify("reset", "reset_verified");
        } else if ("reset_password_complete".equals(path)) {
            return resetPasswordComplete();
        } else if ("update_profile".equals(path)) {
            return updateProfile();
        } else if ("request_change".equals(path)) {
            return requestChange();
        } else if ("continue_change".equals(path)) {
            return continueChange();
        } else if ("change_account_verify".equals(path)) {
            return changeAccountVerify();
        } else if ("change_password".equals(path)) {
            return changePassword();
        }
        return null;
    }

    // ------------------------------------------------------------ steps

    /** Starts a step for account: a new seed, the step kept under its verify key. */
    private JSONObject newStep(String kind, String account, boolean sendCode) {
        String seed = Integer.toHexString(mStore.random.nextInt()) + Long.toHexString(System.nanoTime());
        JSONObject step = new JSONObject(true);
        step.put("kind", kind);
        step.put("account", account);
        mStore.object("verify_steps").put(verifyKey(seed), step);
        if (sendCode) {
            sendCode(account);
        }
        return step.fluentPut("seed", seed);
    }

    private void sendCode(String account) {
        // four digits: the code screens send it by themselves once four are typed (ResetPwdStep2Activity)
        String code = String.format("%04d", mStore.random.nextInt(10000));
        mStore.verifyCodes.put(account, code);
        Api.printSms(account, code);
    }

    /** The step kept under the request's verify_key, if it is of the given kind. */
    private JSONObject step(String kind) {
        JSONObject step = mStore.object("verify_steps").getJSONObject(mApi.param("verify_key"));
        if (step == null || !kind.equals(step.getString("kind"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "操作已失效，请重新开始");
        }
        return step;
    }

    private void checkCode(String account) {
        String expected = mStore.verifyCodes.get(account);
        if (mApi.param("code").length() == 0 || expected == null || !expected.equals(mApi.param("code"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "验证码错误");
        }
        mStore.verifyCodes.remove(account);
    }

    /** Checks the code of a step and moves it on to the next kind under a new seed. */
    private JSONObject verify(String kind, String next) {
        JSONObject step = step(kind);
        checkCode(step.getString("account"));
        mStore.object("verify_steps").remove(mApi.param("verify_key"));
        JSONObject nextStep = newStep(next, step.getString("account"), false);
        JSONObject data = new JSONObject(true);
        data.put("verify_seed", nextStep.getString("seed"));
        if ("register_verified".equals(next)) {
            data.put("upload_avatar_uri", uploadUri());
        }
        return StubServer.ok(data);
    }

    private JSONObject resendCode() {
        JSONObject step = mStore.object("verify_steps").getJSONObject(mApi.param("verify_key"));
        if (step == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "操作已失效，请重新开始");
        }
        sendCode(step.getString("account"));
        return StubServer.ok(new JSONObject());
    }

    // ------------------------------------------------------------ register

    private JSONObject register() {
        String account = phone(mApi.param("account"));
        JSONObject data = new JSONObject(true);
        if (mApi.findBy("users", "account", account) != null) {
            data.put("exist", true);
            return StubServer.ok(data);
        }
        data.put("exist", false);
        data.put("verify_seed", newStep("register", account, true).getString("seed"));
        return StubServer.ok(data);
    }

    private JSONObject registerComplete() {
        JSONObject step = step("register_verified");
        String account = step.getString("account");
        if (!account.equals(mApi.param("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "手机号与验证的不一致");
        }
        if (mApi.findBy("users", "account", account) != null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该手机号已注册");
        }
        password(mApi.param("password"));
        if (mApi.param("user_name").trim().length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请输入昵称");
        }
        mStore.object("verify_steps").remove(mApi.param("verify_key"));
        JSONObject user = new JSONObject(true);
        user.put("account", account);
        user.put("password", mApi.param("password"));
        user.put("user_name", mApi.param("user_name").trim());
        user.put("user_gender", gender(mApi.param("user_gender")));
        user.put("user_avatar", "null".equals(mApi.param("user_avatar")) ? "" : mApi.param("user_avatar"));
        mStore.list("users").add(user);
        return signedIn(user);
    }

    // ------------------------------------------------------------ reset password

    private JSONObject resetPassword() {
        String account = phone(mApi.param("account"));
        if (mApi.findBy("users", "account", account) == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "手机号尚未注册");
        }
        JSONObject data = new JSONObject();
        data.put("verify_seed", newStep("reset", account, true).getString("seed"));
        return StubServer.ok(data);
    }

    private JSONObject resetPasswordComplete() {
        JSONObject step = step("reset_verified");
        if (!step.getString("account").equals(mApi.param("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "手机号与验证的不一致");
        }
        JSONObject user = mApi.findBy("users", "account", step.getString("account"));
        user.put("password", password(mApi.param("password")));
        mStore.object("verify_steps").remove(mApi.param("verify_key"));
        return StubServer.ok(new JSONObject());
    }

    // ------------------------------------------------------------ signed-in changes

    private JSONObject updateProfile() {
        JSONObject user = mApi.user();
        if (mApi.param("user_name").trim().length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请输入昵称");
        }
        user.put("user_name", mApi.param("user_name").trim());
        user.put("user_gender", gender(mApi.param("user_gender")));
        String avatar = mApi.param("user_avatar");
        if (avatar.startsWith("file:")) {
            // a new picture sent with the request: kept, and served at its own address
            avatar = keepImage(mApi.params().get("user_avatar.bytes"));
        }
        if (!"null".equals(avatar)) {
            user.put("user_avatar", avatar);
        }
        JSONObject data = new JSONObject(true);
        data.put("user_name", user.getString("user_name"));
        data.put("user_gender", user.getString("user_gender"));
        data.put("user_avatar", user.getString("user_avatar") == null ? "" : user.getString("user_avatar"));
        return StubServer.ok(data);
    }

    private JSONObject uploadImage() {
        String bytes = mApi.params().get("image_file.bytes");
        if (bytes == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请选择图片");
        }
        JSONObject data = new JSONObject();
        data.put("url", keepImage(bytes));
        return StubServer.ok(data);
    }

    private JSONObject requestChange() {
        JSONObject user = mApi.user();
        if (!mApi.param("password").equals(user.getString("password"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "密码错误");
        }
        JSONObject data = new JSONObject();
        data.put("verify_seed", newStep("change", user.getString("account"), false).getString("seed"));
        return StubServer.ok(data);
    }

    private JSONObject continueChange() {
        JSONObject user = mApi.user();
        JSONObject step = step("change");
        if (!step.getString("account").equals(user.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "操作已失效，请重新开始");
        }
        String phone = phone(mApi.param("account"));
        JSONObject data = new JSONObject(true);
        if (mApi.findBy("users", "account", phone) != null) {
            data.put("exist", true);
            return StubServer.ok(data);
        }
        mStore.object("verify_steps").remove(mApi.param("verify_key"));
        JSONObject next = newStep("change_phone", phone, true);
        next.put("old_account", user.getString("account"));
        data.put("exist", false);
        data.put("verify_seed", next.getString("seed"));
        return StubServer.ok(data);
    }

    private JSONObject changeAccountVerify() {
        JSONObject user = mApi.user();
        JSONObject step = step("change_phone");
        if (!user.getString("account").equals(step.getString("old_account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "操作已失效，请重新开始");
        }
        String phone = step.getString("account");
        checkCode(phone);
        mStore.object("verify_steps").remove(mApi.param("verify_key"));
        String old = user.getString("account");
        user.put("account", phone);
        // the user's sessions and favourites follow the new number
        for (JSONObject session : mStore.sessions.values()) {
            if (old.equals(session.getString("account"))) {
                session.put("account", phone);
            }
        }
        for (Object o : mStore.list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (old.equals(f.getString("account"))) {
                f.put("account", phone);
            }
        }
        return accountAnswer(user, mApi.param("token"));
    }

    private JSONObject changePassword() {
        JSONObject user = mApi.user();
        if (!mApi.param("password").equals(user.getString("password"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "原密码错误");
        }
        user.put("password", password(mApi.param("new_password")));
        return accountAnswer(user, mApi.param("token"));
    }

    // ------------------------------------------------------------ helpers

    private static String phone(String account) {
        if (!account.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请输入正确的手机号");
        }
        return account;
    }

    private static String password(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "密码为6-16位");
        }
        return password;
    }

    private static String gender(String gender) {
        return "F".equals(gender) ? "F" : "M";
    }

    private String uploadUri() {
        StubServer server = StubServer.get();
        return (server == null ? "" : server.getBaseUrl()) + "api/upload_image";
    }

    /** Keeps an uploaded picture in the store; answers the address it is known by. */
    private String keepImage(String bytes) {
        JSONObject image = new JSONObject(true);
        String id = Integer.toHexString(mStore.random.nextInt() & 0x7fffffff);
        image.put("id", id);
        image.put("size", bytes == null ? 0 : bytes.getBytes(StandardCharsets.ISO_8859_1).length);
        image.put("data", java.util.Base64.getEncoder().encodeToString(
                bytes == null ? new byte[0] : bytes.getBytes(StandardCharsets.ISO_8859_1)));
        mStore.list("images").add(image);
        StubServer server = StubServer.get();
        return (server == null ? "" : server.getBaseUrl()) + "images/" + id + ".jpg";
    }

    /** The bytes of a kept picture by its name (ID.jpg), or null. */
    static byte[] image(StubServer.Store store, String name) {
        synchronized (store) {
            for (Object o : store.list("images")) {
                JSONObject image = (JSONObject) o;
                if (name.equals(image.getString("id") + ".jpg") && image.getString("data") != null) {
                    return java.util.Base64.getDecoder().decode(image.getString("data"));
                }
            }
            return null;
        }
    }

    private JSONObject signedIn(JSONObject user) {
        return accountAnswer(user, mStore.newToken(user));
    }

    /** The answer the app reads as an AccountEntity: the token and the account's info. */
    private JSONObject accountAnswer(JSONObject user, String token) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"account", "user_name", "user_gender", "user_avatar"}) {
            info.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        JSONObject im = new JSONObject(true);
        im.put("jid", "u" + user.getString("account") + "@localhost");
        im.put("password", Integer.toHexString(user.getString("account").hashCode()));
        info.put("im", im);
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        data.put("account_info", info);
        return StubServer.ok(data);
    }

    static String verifyKey(String seed) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest((seed + APP_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
