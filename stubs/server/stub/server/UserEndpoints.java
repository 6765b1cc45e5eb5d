package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Map;

import static stub.server.StartEndpoints.FAILED;
import static stub.server.StartEndpoints.NOT_LOGGED_IN;
import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of the me tab and web pages (usercenter/, pointsmall/, order/, pay/, webview/, share/). Each endpoint
 * names its app caller. Data keys:
 * <ul>
 *   <li>"profiles": userid -> the student's own data: the UserCenterBean fields (firstName, avatar, growthValue,
 *   icon, serviceFlag, inviteUrl, classHourType, classHourH5Url, memberUrl, taskUrl, auditionStateInfo), the
 *   profile fields (email, stuGender, stuGrade, stuProv, stuCity, stuArea), "isPayed" (a paying user; unpaid when
 *   absent), "hours" (SubjectTimeBean list), "addresses" (EditAddressBean list), "remind" ({id, openRemind}),
 *   "trades" / "payments" (records of ConsumeDetailDataBean.ListBean / RechargeDetailDataBean.ListBean),
 *   "points" (points balance), "pointOrders" (points-mall orders, ProductOrderBean.DataBean), "pointsHistory" (points
 *   records, oldest first, GetScoreBean...ListBean: type "1.0" earned / "2.0" spent), "lessonPictures" (uploaded lesson pictures).
 *   Missing profiles start from the account.</li>
 *   <li>"pointsMall": "products", the mall's products (ProductBean...ListBean and ProductDetailBean fields: commodityId,
 *   commodityName, pics, expenseOne2OneHours = points for one, expenseDesc, costNameInfo, sells = stock, commodityType
 *   (1 needs no address), giftGroup, inTime, expireTime, details).</li>
 *   <li>"userCenter": what every student sees: smallRoutineInfo, auditionStateInfo (for a visitor too),
 *   gradeValues (the grade dialog's choices).</li>
 *   <li>"areas": provinces [{label, value, children: [cities {label, value, children: [areas]}]}].</li>
 *   <li>"service": servicePhone, sellerInfo ({sellerName, mobile}) and "faq" [{id, title, content}].</li>
 *   <li>"feedback": the feedback sent (written by the app). "appVersion": the newest version
 *   (versionCode, newVersion, targetSize, updateLog, apkUrl, minForceUpdate). "growthRules": growth event type
 *   -> growth value added. "cancelledAccounts": accounts cancelled through the app (restorable).</li>
 * </ul>
 */
public class UserEndpoints {

    private final StubServer server;
    private final StartEndpoints sessions;
    private final LoginEndpoints codes;

    public UserEndpoints(StubServer server) {
        this.server = server;
        this.sessions = new StartEndpoints(server);
        this.codes = new LoginEndpoints(server);
    }

    public void register() {
        // caller: usercenter.presenter.UserCenterPresenter.getUserInfo() (UserCenterFragment, the me tab): what the
        // tab shows; a visitor gets only what every student sees (no name, no growth)
        server.on("POST", "students-api/api/student/stuCenter", call -> {
            JsonObject center = server.object("userCenter").deepCopy();
            center.remove("gradeValues");
            JsonObject account = sessions.sessionAccount(call);
            if (account != null) {
                for (Map.Entry<String, JsonElement> e : profile(account).entrySet()) {
                    if (!PRIVATE.contains("," + e.getKey() + ",")) center.add(e.getKey(), e.getValue());
                }
            }
            return ok(center);
        });

        // caller: usercenter.model.ModifiedInfoModelImp.getUserInfo() (UserInfoActivity): the profile, and the grade
        // dialog's choices
        server.on("POST", "students-api/api/student/info", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject profile = profile(account);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"avatar", "firstName", "email", "stuGender", "stuGrade", "stuProv", "stuCity", "stuArea"}) {
                info.add(key, profile.has(key) ? profile.get(key) : new JsonPrimitive(""));
            }
            info.addProperty("hasPaidRecord", bool(profile, "isPayed") ? 1 : 0);
            info.add("gradeValues", server.object("userCenter").has("gradeValues")
                    ? server.object("userCenter").get("gradeValues") : new JsonArray());
            return ok(info);
        });

        // caller: apiservices.NetworkWrapperAppLib.modifyInfo(...) (UserInfoActivity gender/city/grade,
        // EditNameActivity, EditEmailActivity): a non-empty value replaces the stored one, an empty one keeps it
        server.on("POST", "zma-stu-login/api/student/modifyInfo", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            String name = call.param("firstName");
            if (name != null && !name.isEmpty() && name.trim().isEmpty()) return fail(FAILED, "姓名不能为空");
            String email = call.param("email");
            if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail(FAILED, "邮箱格式不正确");
            }
            JsonObject profile = profile(account);
            boolean changed = false;
            for (String key : new String[]{"firstName", "email", "stuGender", "stuGrade", "stuProv", "stuCity", "stuArea"}) {
                String value = call.param(key);
                if (value != null && !value.trim().isEmpty()) {
                    profile.addProperty(key, value.trim());
                    changed = true;
                }
            }
            if (!changed) return fail(FAILED, "没有要修改的资料");
            if (name != null && !name.trim().isEmpty()) account.addProperty("realName", name.trim());
            return new StubServer.Reply("1", "修改成功", null);
        });

        // caller: usercenter.dialog.CityPickerPopupWindow.getAddress(type) (UserInfoActivity city row): provinces,
        // or the cities of provinceId, or the areas of cityId
        server.on("GET", "students-api/api/student/area", call -> {
            JsonArray level = server.data().has("areas") ? server.data().getAsJsonArray("areas") : new JsonArray();
            String provinceId = call.param("provinceId");
            String cityId = call.param("cityId");
            if (provinceId != null) {
                level = children(level, provinceId);
            } else if (cityId != null) {
                JsonArray found = new JsonArray();
                for (JsonElement province : level) {
                    JsonArray cities = children(level, str(province.getAsJsonObject(), "value"));
                    if (find(cities, "value", cityId) != null) found = children(cities, cityId);
                }
                level = found;
            }
            JsonArray answer = new JsonArray();
            for (JsonElement e : level) {
                JsonObject item = new JsonObject();
                item.addProperty("label", str(e.getAsJsonObject(), "label"));
                item.addProperty("value", str(e.getAsJsonObject(), "value"));
                answer.add(item);
            }
            return ok(answer);
        });

        // caller: pointsmall.model.imp.EditAddressImp.getAddress (NewAddressListActivity, OrderConfirmActivity)
        server.on("POST", "students-api/api/address/list", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            return ok(list(profile(account), "addresses"));
        });

        // caller: pointsmall.model.imp.AddAddressImp.addAddress (AddEditAdressActivity, a new address)
        server.on("POST", "students-api/api/address/add", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            String invalid = invalidAddress(call);
            if (invalid != null) return fail(FAILED, invalid);
            JsonObject address = new JsonObject();
            address.addProperty("id", String.valueOf(nextId(list(profile(account), "addresses"))));
            fillAddress(address, call);
            list(profile(account), "addresses").add(address);
            return ok(null);
        });

        // caller: pointsmall.model.imp.AddAddressImp.modifyAddress (AddEditAdressActivity, an address edited)
        server.on("POST", "students-api/api/address/edit", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject address = find(list(profile(account), "addresses"), "id", call.param("id"));
            if (address == null) return fail(FAILED, "地址不存在");
            String invalid = invalidAddress(call);
            if (invalid != null) return fail(FAILED, invalid);
            fillAddress(address, call);
            return ok(null);
        });

        // caller: pointsmall.model.imp.EditAddressImp.deleteAddress (NewAddressListActivity swipe menu)
        server.on("POST", "students-api/api/address/delete", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonArray addresses = list(profile(account), "addresses");
            JsonObject address = find(addresses, "id", call.param("id"));
            if (address == null) return fail(FAILED, "地址不存在");
            addresses.remove(address);
            return ok(null);
        });

        // caller: usercenter.presenter.SubjectTimePresenterImp (SurplusSubjectTimeDetailActivity): hours per subject
        server.on("POST", "api/student/hours", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            return ok(list(profile(account), "hours"));
        });

        // caller: usercenter.presenter.CustomerFeedbackPresenterImpl.getCustomerInfo (CustomerFeedBackActivity):
        // the hotline, or the student's own sales teacher where the data names one
        server.on("POST", "students-api/api/student/serviceAndFeedback", call -> {
            JsonObject service = server.object("service");
            JsonObject answer = new JsonObject();
            answer.addProperty("serviePhone", str(service, "servicePhone"));
            answer.addProperty("needRSAServicePhone", false);
            JsonObject account = sessions.sessionAccount(call);
            JsonElement seller = account == null ? null : profile(account).get("sellerInfo");
            if (seller != null && seller.isJsonObject()) {
                JsonObject info = seller.getAsJsonObject().deepCopy();
                info.addProperty("needRSAMobile", false);
                answer.add("sellerInfo", info);
            }
            return ok(answer);
        });

        // caller: usercenter.presenter.CustomerFeedbackPresenterImpl.getProblems (CustomerFeedBackActivity, paged by
        // pageNo/pageSize)
        server.on("POST", "students-api/api/student/helpList", call -> {
            JsonArray faq = list(server.object("service"), "faq");
            int pageSize = Math.max(1, intParam(call, "pageSize", 10));
            int pageNo = Math.max(1, intParam(call, "pageNo", 1));
            JsonObject page = new JsonObject();
            page.addProperty("pageCount", (faq.size() + pageSize - 1) / pageSize);
            JsonArray items = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(faq.size(), pageNo * pageSize); i++) {
                JsonObject item = faq.get(i).getAsJsonObject().deepCopy();
                item.remove("content");
                items.add(item);
            }
            page.add("list", items);
            return ok(page);
        });

        // caller: usercenter.presenter.CustomerProblemDetailPresenterImpl.getProblemDetail (CustomerProblemDetailActivity)
        server.on("POST", "students-api/api/student/helpDetail", call -> {
            JsonObject problem = find(list(server.object("service"), "faq"), "id", call.param("id"));
            return problem == null ? fail(FAILED, "问题不存在") : ok(problem);
        });

        // caller: usercenter.CustomerProblemDetailActivity.onCreate (its web view loads GET ...helpDetail?<common>&id=):
        // the FAQ answer as a page
        server.on("GET", "students-api/api/student/helpDetail", call -> {
            JsonObject problem = find(list(server.object("service"), "faq"), "id", call.param("id"));
            if (problem == null) return StubServer.page("text/html; charset=utf-8", "<html><body><p>问题不存在</p></body></html>");
            return StubServer.page("text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + str(problem, "title")
                    + "</title></head><body><h3>" + str(problem, "title") + "</h3>" + str(problem, "content") + "</body></html>");
        });

        // caller: usercenter.model.ModifiedInfoModelImp.modifiedHeadImg (UserInfoActivity, a picture taken or chosen):
        // multipart "file"; the picture becomes the avatar (a data: URL the image loader reads), shown again by
        // student/info and stuCenter
        server.on("POST", "zma-stu-login/api/student/uploadAvatar", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            Multipart.Part file = Multipart.parse(call).get("file");
            if (file == null || file.bytes.length == 0) return fail(FAILED, "请选择图片");
            String type = file.contentType == null ? "image/png" : file.contentType;
            String url = "data:" + type + ";base64," + Base64.getEncoder().encodeToString(file.bytes);
            profile(account).addProperty("avatar", url);
            account.addProperty("headImage", url);
            JsonObject data = new JsonObject();
            data.addProperty("avatarUrl", url);
            return new StubServer.Reply("1", "头像上传成功", data);
        });

        // caller: uploadpic.service.UploadPicService (pictures of a lesson picked in the classroom): multipart "file",
        // lessonId, lessonUID; kept in the profile's "lessonPictures"; answers the picture's hash (UploadBean.slideHash)
        server.on("POST", "students-api/api/lesson/upload", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            Map<String, Multipart.Part> parts = Multipart.parse(call);
            Multipart.Part file = parts.get("file");
            if (file == null || file.bytes.length == 0) return fail(FAILED, "请选择图片");
            String lessonId = parts.containsKey("lessonId") ? parts.get("lessonId").text() : "";
            if (lessonId.isEmpty()) return fail(FAILED, "缺少课程");
            JsonObject picture = new JsonObject();
            picture.addProperty("lessonId", lessonId);
            picture.addProperty("lessonUID", parts.containsKey("lessonUID") ? parts.get("lessonUID").text() : "");
            picture.addProperty("fileName", file.fileName);
            picture.addProperty("size", file.bytes.length);
            picture.addProperty("slideHash", Multipart.md5(file.bytes));
            list(profile(account), "lessonPictures").add(picture);
            JsonObject data = new JsonObject();
            data.addProperty("slideHash", str(picture, "slideHash"));
            return ok(data);
        });

        // caller: usercenter.presenter.FeedbackPresenter.submitFeedback(authorName, content) (FeedbackActivity)
        server.on("POST", "students-api/api/student/saveStudentComment", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) return fail(FAILED, "请输入反馈内容");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userid", str(account, "userid"));
            feedback.addProperty("authorName", call.param("authorName"));
            feedback.addProperty("content", content.trim());
            feedback.addProperty("createdAt", System.currentTimeMillis());
            if (!server.data().has("feedback")) server.data().add("feedback", new JsonArray());
            server.data().getAsJsonArray("feedback").add(feedback);
            return ok(null);
        });

        // caller: usercenter.presenter.AboutZenveVioPresenter.loadPhone() (AboutZenvevioActivity)
        server.on("POST", "students-api/api/content/info", call -> {
            JsonObject about = new JsonObject();
            about.addProperty("servicePhone", str(server.object("service"), "servicePhone"));
            return ok(about);
        });

        // caller: update.UpdateVersionUtil.checkUpdate() (AboutZenvevioActivity "检查更新"): a newer version than the
        // version_code sent is an update; below minForceUpdate it is forced
        server.on("POST", "students-api/api/autoupdate/checkUpdate", call -> {
            JsonObject latest = server.object("appVersion");
            int versionCode = intParam(call, "version_code", 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("update", latest.has("versionCode") && latest.get("versionCode").getAsInt() > versionCode);
            for (String key : new String[]{"newVersion", "targetSize", "updateLog", "apkUrl"}) {
                answer.addProperty(key, str(latest, key));
            }
            answer.addProperty("minForceUpdate", latest.has("minForceUpdate") ? latest.get("minForceUpdate").getAsInt() : 0);
            return ok(answer);
        });

        // caller: usercenter.presenter.CancelUserPresenter.logout() (SettingActivity "退出登录", SettingActivity.logout
        // for FrameActivity's kick-out): the session ends, later calls with it are refused
        server.on("POST", "zma-stu-login/api/user/logout", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "登录已失效");
            account.remove("sessionid");
            account.remove("accessToken");
            return ok(null);
        });

        // caller: usercenter.presenter.CancelUserPresenter.cancelSetShow() (SettingActivity): whether the "restore a
        // cancelled account" row shows: while an account cancelled here can still be restored
        server.on("POST", "zma-stu-login/api/set/userShow", call -> {
            if (sessions.sessionAccount(call) == null) return fail(NOT_LOGGED_IN, "请先登录");
            return ok(list(server.data(), "cancelledAccounts").size() > 0);
        });

        // caller: usercenter.presenter.CancelUserPresenter.cancelUserCheck(mobile) (SettingActivity restore row)
        server.on("POST", "zma-stu-login/api/set/userRestore", call -> {
            if (sessions.sessionAccount(call) == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonArray cancelled = list(server.data(), "cancelledAccounts");
            JsonObject account = find(cancelled, "mobile", call.param("mobile"));
            if (account == null) return fail(FAILED, "该手机号没有可恢复的账号");
            cancelled.remove(account);
            list(server.data(), "accounts").add(account);
            return new StubServer.Reply("1", "账号已恢复，请用该手机号登录", null);
        });

        // caller: usercenter.presenter.CancellationPresenter.cancelIsPay (CancellationActivity "确认注销"): "true" for
        // a paying user (profile "isPayed"), who may not cancel
        server.on("POST", "students-api/api/user/isPayed", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            return ok(String.valueOf(bool(profile(account), "isPayed")));
        });

        // caller: usercenter.presenter.CancellationPresenter.cancelSendCode(mobile) (CancelUserDialogFragment): the
        // code is kept with the other codes sent ("smsCodes", type "cancel", with their cool-down and expiry)
        server.on("POST", "students-api/api/user/sendVcode", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            if (!String.valueOf(call.param("mobile")).equals(str(account, "mobile"))) return fail(FAILED, "手机号不一致");
            return codes.sendCode(str(account, "mobile"), "cancel");
        });

        // caller: usercenter.presenter.CancellationPresenter.cancelUser (CancelUserDialogFragment "确定"): refused for
        // a paying user or a wrong code; else the account leaves "accounts" (kept in "cancelledAccounts")
        server.on("POST", "zma-stu-login/api/user/cancelUser", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject profile = profile(account);
            if (bool(profile, "isPayed")) return fail(FAILED, "您是付费用户，暂不能注销账号");
            String refused = LoginEndpoints.useCode(server.data(), str(account, "mobile"), "cancel", call.param("vcode"));
            if (refused != null) return fail(FAILED, refused);
            profile.addProperty("cancelReason", call.param("reason"));
            list(server.data(), "accounts").remove(account);
            account.remove("sessionid");
            account.remove("accessToken");
            list(server.data(), "cancelledAccounts").add(account);
            return ok("注销成功");
        });

        // caller: apiservices.NetworkWrapperAppLib.queryRemindToggle (SettingActivity late-lesson reminder switch)
        server.on("GET", "students-api/api/setting/queryRemindToggle", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            return ok(remind(account));
        });

        // caller: apiservices.NetworkWrapperAppLib.setRemindToggle(id, openRemind) (SettingActivity switch)
        server.on("POST", "students-api/api/setting/setRemindToggle", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject remind = remind(account);
            if (!String.valueOf(remind.get("id").getAsInt()).equals(call.param("id"))) return fail(FAILED, "设置不存在");
            remind.addProperty("openRemind", Boolean.parseBoolean(call.param("openRemind")));
            return ok(null);
        });

        // caller: webview.presenter.InviteFriendPresenter.loadInvite() (InviteFriendActivity opened without a URL)
        server.on("POST", "students-api/api/recommend/url", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            String url = str(profile(account), "inviteUrl");
            return url == null ? fail(FAILED, "暂无邀请活动") : ok(url);
        });

        // caller: webview.VipGrowthUtil (growth events: study ability, test report, shares, playback, lesson picture):
        // adds the data's "growthRules" value of the type to the student's growth value
        server.on("POST", "students-api/api/growth/growthAdd", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject rules = server.object("growthRules");
            String type = call.param("type");
            if (type == null || !rules.has(type)) return fail(FAILED, "未知的成长事件");
            JsonObject profile = profile(account);
            long growth = profile.has("growthValue") ? Long.parseLong(profile.get("growthValue").getAsString()) : 0;
            profile.addProperty("growthValue", String.valueOf(growth + rules.get(type).getAsLong()));
            return ok(null);
        });

        // caller: pointsmall.model.imp.ProductModelImp.productList (ProductListFragment): the mall's products of a group
        // (giftGroup, all when empty), paged; the mall's host (ConstantsNetInterfacePointsMall) keeps its "app/api/" path
        server.on("POST", MALL + "pointsPurchase/v3/productsIndex", call -> {
            String group = call.param("giftGroup");
            JsonArray products = new JsonArray();
            for (JsonElement e : list(server.object("pointsMall"), "products")) {
                String productGroup = str(e.getAsJsonObject(), "giftGroup");
                if (group == null || group.isEmpty() || group.equals(productGroup)) products.add(e);
            }
            JsonObject page = page(products, call);
            JsonObject answer = new JsonObject();
            answer.add("commodityInfos", page);
            return ok(answer);
        });

        // caller: pointsmall.model.imp.ProductModelImp.pointDetail (ProductDetailActivity, commodityId)
        server.on("POST", MALL + "pointsPurchase/getProById", call -> {
            JsonObject product = find(list(server.object("pointsMall"), "products"), "commodityId", call.param("commodityId"));
            return product == null ? fail(FAILED, "商品不存在") : ok(product);
        });

        // caller: pointsmall.model.imp.ProductModelImp.purseCheck (ProductDetailActivity, NewAddressListActivity through
        // EditAddressImp): may the student exchange count of the product: enough in stock and enough points
        server.on("POST", MALL + "pointsPurchase/purchaseCheck", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            String refused = exchangeRefused(profile(account), call);
            return refused == null ? ok(null) : fail(FAILED, refused);
        });

        // caller: pointsmall.model.imp.ProductModelImp.purse (ProductDetailActivity for type 1, NewAddressListActivity
        // with the chosen consigneeAddressId otherwise): the points are spent, the stock falls, an order and a points
        // record are kept
        server.on("POST", MALL + "pointsPurchase/purchaseOpe", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject profile = profile(account);
            String refused = exchangeRefused(profile, call);
            if (refused != null) return fail(FAILED, refused);
            JsonObject product = find(list(server.object("pointsMall"), "products"), "commodityId", call.param("commodityId"));
            int count = Integer.parseInt(call.param("count"));
            JsonObject address = find(list(profile, "addresses"), "id", call.param("consigneeAddressId"));
            int type = product.has("commodityType") ? product.get("commodityType").getAsInt() : 1;
            if (type != 1 && address == null) return fail(FAILED, "请选择收货地址");
            int price = price(product);
            profile.addProperty("points", points(profile) - price * count);
            product.addProperty("sells", product.get("sells").getAsInt() - count);
            JsonObject order = new JsonObject();
            long now = System.currentTimeMillis();
            order.addProperty("orderCode", "P" + now);
            for (String key : new String[]{"commodityName", "pics", "costNameInfo"}) order.add(key, product.get(key));
            order.addProperty("commodityType", type);
            order.addProperty("quantity", count);
            order.addProperty("pointsInfo", price);
            order.addProperty("totalPointsInfo", price * count);
            order.addProperty("orderStatus", 0);
            order.addProperty("inTime", now);
            if (address != null) {
                JsonObject consignee = new JsonObject();
                consignee.add("consigneeName", address.get("addressee"));
                consignee.add("consigneePhone", address.get("mobile"));
                consignee.add("consigneeProvince", address.get("province"));
                consignee.add("consigneeCity", address.get("city"));
                consignee.add("consigneeDistrict", address.get("district"));
                consignee.add("consigneeAddressDetail", address.get("addressDetail"));
                order.add("consigneeInfo", consignee);
            }
            list(profile, "pointOrders").add(order);
            JsonObject record = new JsonObject();
            record.addProperty("type", "2.0");
            record.addProperty("points", price * count);
            record.addProperty("description", "兑换" + str(product, "commodityName"));
            record.addProperty("inTime", now);
            list(profile, "pointsHistory").add(record);
            return new StubServer.Reply("1", "兑换成功", null);
        });

        // caller: pointsmall.model.imp.ProductModelImp.orderList (MyOrderActivity, paged)
        server.on("POST", MALL + "pointsPurchase/orderList", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject page = page(newestFirst(list(profile(account), "pointOrders")), call);
            JsonObject answer = new JsonObject();
            answer.add("pageCount", page.get("pageCount"));
            answer.add("data", page.get("list"));
            return ok(answer);
        });

        // caller: apiservices.NetworkWrapperAppLib.getScorList (IntegralActivity all, IntegralFragment type 1 earned,
        // IntegralCostFragment type 2 spent; paged by pageNo)
        server.on("POST", MALL + "pointsPurchase/pointsList", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
            String type = call.param("type");
            JsonArray records = new JsonArray();
            for (JsonElement e : newestFirst(list(profile(account), "pointsHistory"))) {
                String recordType = str(e.getAsJsonObject(), "type");
                if (type == null || type.isEmpty() || (type + ".0").equals(recordType)) records.add(e);
            }
            JsonObject page = page(records, call);
            page.addProperty("pageNo", Math.max(1, intParam(call, "pageNo", 1)));
            return ok(page);
        });

        // caller: usercenter.presenter.ConsumeDetailPresenterImp (ClassRecordActivity consumption tab, paged)
        server.on("POST", "students-api/api/content/tradeDetails", call -> pagedRecords(call, "trades"));

        // caller: usercenter.presenter.RechargeDetailPresenterImp (ClassRecordActivity recharge tab, paged)
        server.on("POST", "api/content/payments", call -> pagedRecords(call, "payments"));
    }

    /** The points mall's host path (ConstantsNetInterfacePointsMall), kept by the custom-host setting. */
    private static final String MALL = "app/api/";

    /** Why an exchange (commodityId, count) is refused for the student, or null when it may go ahead. */
    private String exchangeRefused(JsonObject profile, StubServer.Call call) {
        JsonObject product = find(list(server.object("pointsMall"), "products"), "commodityId", call.param("commodityId"));
        if (product == null) return "商品不存在";
        int count = intParam(call, "count", 0);
        if (count <= 0) return "兑换数量不正确";
        if (product.get("sells").getAsInt() < count) return "库存不足";
        if (points(profile) < price(product) * count) return "积分不足";
        return null;
    }

    private static int points(JsonObject profile) {
        return profile.has("points") ? profile.get("points").getAsInt() : 0;
    }

    /** Points for one of the product (ProductDetailBean.expenseOne2OneHours). */
    private static int price(JsonObject product) {
        return (int) product.get("expenseOne2OneHours").getAsFloat();
    }

    /** Records kept in the order they happened, newest first. */
    private static JsonArray newestFirst(JsonArray records) {
        JsonArray reversed = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) reversed.add(records.get(i));
        return reversed;
    }

    /** A page (pageNo, pageSize) of items, as {pageCount, list}. */
    private static JsonObject page(JsonArray items, StubServer.Call call) {
        int pageSize = Math.max(1, intParam(call, "pageSize", 10));
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        JsonArray slice = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) slice.add(items.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageCount", (items.size() + pageSize - 1) / pageSize);
        page.add("list", slice);
        return page;
    }

    /** Profile fields that the me tab does not show (kept server-side). */
    private static final String PRIVATE = ",isPayed,hours,addresses,remind,trades,payments,points,pointOrders,pointsHistory,"
            + "lessonPictures,"
            + "cancelReason,sellerInfo,email,stuGender,stuGrade,stuProv,stuCity,stuArea,";

    /** The student's profile ("profiles" by userid), made from the account on first use. */
    JsonObject profile(JsonObject account) {
        JsonObject profiles = server.object("profiles");
        String userId = str(account, "userid");
        if (!profiles.has(userId)) {
            JsonObject profile = new JsonObject();
            profile.addProperty("firstName", str(account, "realName"));
            profile.addProperty("avatar", str(account, "headImage"));
            profile.addProperty("stuGrade", str(account, "grade"));
            profile.addProperty("growthValue", "0");
            profiles.add(userId, profile);
        }
        return profiles.getAsJsonObject(userId);
    }

    /** The array under key, added empty when missing. */
    static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key) || !owner.get(key).isJsonArray()) owner.add(key, new JsonArray());
        return owner.getAsJsonArray(key);
    }

    static JsonObject find(JsonArray items, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static int intParam(StubServer.Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static int nextId(JsonArray items) {
        int max = 0;
        for (JsonElement e : items) {
            try {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            } catch (RuntimeException ignored) {
                // ids that are not numbers do not take part
            }
        }
        return max + 1;
    }

    private static JsonArray children(JsonArray level, String value) {
        JsonObject parent = find(level, "value", value);
        return parent == null ? new JsonArray() : list(parent.deepCopy(), "children");
    }

    private static String invalidAddress(StubServer.Call call) {
        for (String key : new String[]{"addressee", "mobile", "province", "city", "addressDetail"}) {
            String v = call.param(key);
            if (v == null || v.trim().isEmpty()) return "请填写完整的收货地址";
        }
        if (!call.param("mobile").trim().matches("1\\d{10}")) return "目前只支持11位数字手机号";
        return null;
    }

    private static void fillAddress(JsonObject address, StubServer.Call call) {
        for (String key : new String[]{"addressee", "mobile", "province", "city", "district", "addressDetail"}) {
            String v = call.param(key);
            address.addProperty(key, v == null ? "" : v.trim());
        }
    }

    private JsonObject remind(JsonObject account) {
        JsonObject profile = profile(account);
        if (!profile.has("remind")) {
            JsonObject remind = new JsonObject();
            remind.addProperty("id", 1);
            remind.addProperty("openRemind", false);
            profile.add("remind", remind);
        }
        return profile.getAsJsonObject("remind");
    }

    /** A page (pageNo, pageSize) of the student's records under key, as {pageCount, list}. */
    private StubServer.Reply pagedRecords(StubServer.Call call, String key) {
        JsonObject account = sessions.sessionAccount(call);
        if (account == null) return fail(NOT_LOGGED_IN, "请先登录");
        return ok(page(list(profile(account), key), call));
    }
}
