/*
 * Fills a TitleSettingActivity's characterId and characterName from its own intent extras, and
 * looks up the SerializationService on each inject.
 */
package com.drabetor.jieyu.role.title

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `TitleSettingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject gets anything other than a
    // TitleSettingActivity.
    val substitute = target as TitleSettingActivity
    // A missing extra keeps the default id of 0.
    substitute.characterId = substitute.intent.getIntExtra("characterId", substitute.characterId)

	// With no extras, a missing key or a null value, the name keeps its default of "".
	substitute.characterName = if (substitute.intent.extras == null)
			 substitute.characterName
			 else substitute.intent.extras?.getString("characterName", substitute.characterName)?: substitute.characterName
  }
}
