/*
 * Fills PortraitClassRoomActivity.portraitParams from its launch intent: inject looks up ARouter's
 * SerializationService and parses the string extra named portraitParams into a PortraitParams.
 * When no such service is registered, the field is left as it was and only an error is logged.
 */
package com.cyvozo.portrait.classroom;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PortraitClassRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if target is any other type.
    PortraitClassRoomActivity substitute = (PortraitClassRoomActivity)target;
    if (null != serializationService) {
      substitute.portraitParams = serializationService.parseObject(substitute.getIntent().getStringExtra("portraitParams"), new TypeWrapper<PortraitParams>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'portraitParams' in class 'PortraitClassRoomActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
