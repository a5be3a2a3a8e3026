/*
 * Display model for one chat message, filled either through its setters or by converting stored
 * Chat records with fromMessages. fromMessages walks a raw list and hands each element to
 * fromMessage. fromMessage copies the sender and time fields and chooses which of the record's
 * text, voice or image payload becomes the content. Every converted message gets sendOrReceiver
 * "0", sendStatus "0" and isPlaying false, so any other direction or status value can only come
 * from the setters.
 */
package com.meldevex.woban.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天信息
 */
public final class ChatBean implements Serializable {

	/**
	 * Written by setRowId and printed as _id by toString. It has no getter and is separate from
	 * id.
	 */
	private int rowId;
	// 聊天ID
	private String chatId;
	// 自己也就是发送信息的人的UserID
	private String userId;
	// 自己也就是发送信息的人的UserNickName
	private String userName;
	// 自己也就是发送信息的人的UserHeadImg
	private String userIcon;
	// 发送或接收
	private String sendOrReceiver;
	// 消息内容类型，字符串(0)、语音(1)或图片(2)
	private String contentType;
	// 内容：内容(0)，语音、图片的地址(1)
	private String content;
	// 语音长度
	private String aacLength;
	// 插入时间
	private String timestamp;
	// 语音栏状态
	private boolean isPlaying;
	// 发送状态
	private String sendStatus;
	// Set by the chat screen; the adapter decides the time header from the timestamps.
	private boolean showTime;

	private int id;

	/**
	 * The bean is created before any record field is read. If a read throws, the catch returns
	 * that partly filled bean rather than null.
	 */
	private static ChatBean fromMessage(final Chat record) {
		ChatBean b = null;
		try {
			b = new ChatBean();
			b.chatId = record.id;
			b.userId = record.senderId;
			b.userName = record.userNickName;
			b.userIcon = record.headImg;
			b.sendOrReceiver = "0";
			// Non-empty text always wins, even when voice or image paths are also present. Only an
			// empty text goes on to test aac and then img. Example: content "", aac "a.aac" and
			// img "b.jpg" give type "1" with content "a.aac". All three empty give type "0" with
			// content "". If one of these equals calls reaches a null field, the call throws and
			// the catch ends the conversion at that point.
			if (record.content.equals("")) {
				if (!record.aac.equals("")) {
					b.contentType = "1";
					b.content = record.aac;
					// Only voice messages copy the length. Text and image beans leave aacLength
					// null.
					b.aacLength = record.aacLength;
				} else if (!record.img.equals("")) {
					b.contentType = "2";
					b.content = record.img;
				} else {
					b.contentType = "0";
					b.content = record.content;
				}
			} else {
				b.contentType = "0";
				b.content = record.content;
			}
			b.timestamp = record.insertTime;
			b.isPlaying = false;
			b.sendStatus = "0";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Returns one bean per element, in input order. The result list exists before the loop runs. A
	 * null argument therefore yields an empty list, and an element that is not a Chat yields only
	 * the beans converted before it.
	 */
	public static List fromMessages(List records) {
		List beans = null;
		try {
			beans = new ArrayList();
			for (int i = 0; i < records.size(); i++) {
				ChatBean b = fromMessage((Chat) records.get(i));
				beans.add(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beans;
	}

	public final void setRowId(int rowId) {
		this.rowId = rowId;
	}

	/** 用户ID */
	public final String getUserId() {
		return userId;
	}

	/** 用户ID */
	public final void setUserId(String userId) {
		this.userId = userId;
	}

	/** 聊天ID */
	public final String getChatId() {
		return this.chatId;
	}

	/** 聊天ID */
	public final void setChatId(String chat_id) {
		this.chatId = chat_id;
	}

	/** 用户头像 */
	public final String getUserIcon() {
		return userIcon;
	}

	/** 用户头像 */
	public final void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	/** 用户名 */
	public final String getUserName() {
		return userName;
	}

	/** 用户名 */
	public final void setUserName(String userName) {
		this.userName = userName;
	}

	/** 发送或接收 */
	public final String getSendOrReceiver() {
		return sendOrReceiver;
	}

	/** 发送或接收 */
	public final void setSendOrReceiver(String sendOrReceiver) {
		this.sendOrReceiver = sendOrReceiver;
	}

	/** 消息内容类型，0=text,1=语音，2=图片 */
	public final String getContentType() {
		return contentType;
	}

	/** 消息内容类型，0=text,1=语音，2=图片 */
	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/** 插入时间 */
	public final String getTimestamp() {
		return timestamp;
	}

	/** 消息内容 */
	public final void setContent(String content) {
		this.content = content;
	}

	/** 消息内容 */
	public final String getContent() {
		return content;
	}

	/** 语音长度 */
	public final String getAacLength() {
		return aacLength;
	}

	/** 语音长度 */
	public final void setAacLength(String aacLength) {
		this.aacLength = aacLength;
	}

	/** 插入时间 */
	public final void setTimestamp(String timestemp) {
		this.timestamp = timestemp;
	}

	/** 语音栏状态 */
	public final boolean isPlaying() {
		return isPlaying;
	}

	/** 语音栏状态 */
	public final void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	/** 发送状态 */
	public final String getSendStatus() {
		return sendStatus;
	}

	/** 发送状态 */
	public final void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public final void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * Leaves out showTime and id, and prints rowId under the _id label.
	 */
	@Override
	public final String toString() {
		return "ChatBean [_id=" + rowId + ", chat_id=" + chatId + ", user_id="
				+ userId + ", user_name=" + userName + ", user_icon="
				+ userIcon + ", send_or_receiver=" + sendOrReceiver
				+ ", content_type=" + contentType + ", content=" + content
				+ ", aac_length=" + aacLength + ", timestemp=" + timestamp
				+ ", isPlaying=" + isPlaying + ", sendStatus=" + sendStatus
				+ "]";
	}
}
