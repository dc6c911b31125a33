package com.belnevik.sijiedu.event

/**
 * 播放视频事件
 */
class SyllabusVideoEvent(var type:String)
