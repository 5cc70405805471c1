/*
 * Captures KickOutModel as a Gson type for addKickOut message bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.KickOutModel
import com.google.gson.reflect.TypeToken

class KickOutTypeToken: TypeToken<KickOutModel>()
