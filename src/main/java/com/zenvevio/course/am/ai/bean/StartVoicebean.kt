/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package com.zenvevio.course.am.ai.bean

class StartVoicebean {
}
