/*
 * Holds one page of comments together with a total, each comment carrying its author's nickname
 * and head image, its text and time, a list of image URLs and a list of Reply records. A Reply has
 * only its content and time.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One page of a merchant's comments: data.commentlist, each with its images and the replies to
 * it.
 */
public class MerchantComment extends BaseBean<MerchantComment> {

	/**
	 * total is kept apart from commentlist's size: the list holds one page, so comparing total
	 * with the number of comments loaded so far lets a caller tell whether more pages remain.
	 */
	private BigDecimal total;
	private ArrayList<MerchantCommentDesc> commentlist;

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public ArrayList<MerchantCommentDesc> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(ArrayList<MerchantCommentDesc> commentlist) {
		this.commentlist = commentlist;
	}

	public class MerchantCommentDesc {
		/**
		 * commentid is BigDecimal, so match ids with compareTo rather than equals, which also
		 * compares scale.
		 */
		private BigDecimal commentid;// 评论id
		private String nickname;// 用户昵称
		private String headimgurl;// 用户头像
		private String content;// 评论内容
		private String commenttime;// 评论时间
		/**
		 * imglist and replylist are null until set, so check for null as well as empty before
		 * iterating either one.
		 */
		private ArrayList<String> imglist;// 评论图片
		private ArrayList<Reply> replylist;// 回复

		public BigDecimal getCommentid() {
			return commentid;
		}

		public void setCommentid(BigDecimal commentid) {
			this.commentid = commentid;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCommenttime() {
			return commenttime;
		}

		public void setCommenttime(String commenttime) {
			this.commenttime = commenttime;
		}

		public ArrayList<String> getImglist() {
			return imglist;
		}

		public void setImglist(ArrayList<String> imglist) {
			this.imglist = imglist;
		}

		public ArrayList<Reply> getReplylist() {
			return replylist;
		}

		public void setReplylist(ArrayList<Reply> replylist) {
			this.replylist = replylist;
		}
	}

	/**
	 * A reply to a comment, e.g. from the merchant.
	 */
	public class Reply {
		/**
		 * Reply is an inner class of MerchantComment, not of MerchantCommentDesc, so nothing in it
		 * points back to the comment it answers.
		 */
		private String content;// 回复内容
		private String replytime;// 回复时间

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getReplytime() {
			return replytime;
		}

		public void setReplytime(String replytime) {
			this.replytime = replytime;
		}
	}
}
