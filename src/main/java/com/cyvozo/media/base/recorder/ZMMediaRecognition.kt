/*
 * String core-type identifiers for speech evaluation and recognition requests. Each value joins a
 * language prefix, en or cn, a middle part such as word, sent or pred, and a final part such as
 * score, rec, raw or exam, with dots.
 */
package com.cyvozo.media.base.recorder

/**
 * English identifiers come first. Each constant name mirrors its value in upper case after the
 * CORETYPE prefix, with the dots turned into underscores.
 */
const val ZMMEDIA_RECONITION_CORETYPE_EN_PRTL_EXAM       = "en.prtl.exam"        // 单词词组看词选择发音评测类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_PRED_EXAM       = "en.pred.exam"        // 句子选择发音评测类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_SCNE_EXAM       = "en.scne.exam"        // 完整1V1发音评测类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_WORD_PRON       = "en.word.pron"        // 单词跟读发音评测类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_WORD_SCORE      = "en.word.score"       // 英文单词发音评分类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_SENT_SCORE      = "en.sent.score"       // 英文句子发音评分类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_SENT_REC        = "en.sent.rec"         // 英文句子识别算法类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_ASR_REC         = "en.asr.rec"          // 英文无限时长识别算法类型
const val ZMMEDIA_RECONITION_CORETYPE_EN_SENT_RECSCORE   = "en.sent.recscore"    // 英文句子识别+评分算法类型
/**
 * Chinese identifiers start with cn.
 */
const val ZMMEDIA_RECONITION_CORETYPE_CN_WORD_SCORE      = "cn.word.score"       // 中文汉字发音评分类型
const val ZMMEDIA_RECONITION_CORETYPE_CN_WORD_RAW        = "cn.word.raw"         // 中文汉字识别
const val ZMMEDIA_RECONITION_CORETYPE_CN_SENT_SCORE      = "cn.sent.score"       // 中文汉字发音评分类型
const val ZMMEDIA_RECONITION_CORETYPE_CN_SENT_RAW        = "cn.sent.raw"         // 中文句子识别
const val ZMMEDIA_RECONITION_CORETYPE_CN_SENT_REC        = "cn.sent.rec"         // 中文无限时长评分
const val ZMMEDIA_RECONITION_CORETYPE_CN_PRED_SCORE      = "cn.pred.score"       // 点读中文单词发音评分
const val ZMMEDIA_RECONITION_CORETYPE_CN_PRED_RAW        = "cn.pred.raw"         // 点读中文单词识别
