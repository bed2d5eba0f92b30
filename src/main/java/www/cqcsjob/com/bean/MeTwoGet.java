/*
 * Groups four parts of one result: a companyinfo record, a manage record of five MeTwoValueGet
 * counters, a list of message entries and a setmeal record. Each part is a non-static inner class,
 * so it can only be created from an existing MeTwoGet. The outer getters and setters store and
 * return these objects by reference without checks. The nested types declare Serializable but
 * MeTwoGet itself does not.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class MeTwoGet {
	/**
	 * Each field shares its name with its inner class, and Java tells them apart by position, so
	 * here companyinfo is first the type and then the field name. All four fields start null.
	 */
	private companyinfo companyinfo;
	private manage manage;
	/**
	 * Returned as the same list that was set, with no copy; null until setMessage_list runs.
	 */
	private List<message> message_list;
	private setmeal setmeal;

	public companyinfo getCompanyinfo() {
		return companyinfo;
	}

	public void setCompanyinfo(companyinfo companyinfo) {
		this.companyinfo = companyinfo;
	}

	public manage getManage() {
		return manage;
	}

	public void setManage(manage manage) {
		this.manage = manage;
	}

	public setmeal getSetmeal() {
		return setmeal;
	}

	public void setSetmeal(setmeal setmeal) {
		this.setmeal = setmeal;
	}

	public List<message> getMessage_list() {
		return message_list;
	}

	public void setMessage_list(List<message> message_list) {
		this.message_list = message_list;
	}

	public class message implements Serializable{
		private String content;
		/**
		 * An int, so an entry built without a value reads as 0.
		 */
		private int is_readed;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getIs_readed() {
			return is_readed;
		}

		public void setIs_readed(int is_readed) {
			this.is_readed = is_readed;
		}
	}

	public class setmeal implements Serializable{

		private  String name;
 		/**
 		 * Long rather than long, so a missing deadline stays null instead of 0; callers that unbox
 		 * it must check for null first.
 		 */
 		private  Long deadline;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Long getDeadline() {
			return deadline;
		}

		public void setDeadline(Long deadline) {
			this.deadline = deadline;
		}
	}

	/**
	 * Each of the five slots holds its own MeTwoValueGet, a number and red_point pair; a slot left
	 * unset is null rather than a zeroed pair.
	 */
	public class manage implements Serializable{
		private MeTwoValueGet job_apply;
		private MeTwoValueGet down_resume;
		private MeTwoValueGet interview;
		private MeTwoValueGet  fav;
		private MeTwoValueGet  view;

		public MeTwoValueGet getJob_apply() {
			return job_apply;
		}

		public void setJob_apply(MeTwoValueGet job_apply) {
			this.job_apply = job_apply;
		}

		public MeTwoValueGet getDown_resume() {
			return down_resume;
		}

		public void setDown_resume(MeTwoValueGet down_resume) {
			this.down_resume = down_resume;
		}

		public MeTwoValueGet getInterview() {
			return interview;
		}

		public void setInterview(MeTwoValueGet interview) {
			this.interview = interview;
		}

		public MeTwoValueGet getFav() {
			return fav;
		}

		public void setFav(MeTwoValueGet fav) {
			this.fav = fav;
		}

		public MeTwoValueGet getView() {
			return view;
		}

		public void setView(MeTwoValueGet view) {
			this.view = view;
		}
	}

	public class companyinfo implements Serializable{
		/**
		 * The int fields here default to 0 when never set, and the String fields default to null.
		 */
		private int district1;
		private int need_audit;
		private int company_audit;
		private String companyname;
		private String logo;
		private String nature_text;
		private String trade_text;
		private String scale_text;
		private int notice_auth_complete;

		/**
		 * These three ints are stored and returned exactly as given; nothing here limits their
		 * range.
		 */
		private  int bind_qq;
		private  int bind_weixin;
		private  int bind_sina;

		public int getNotice_auth_complete() {
			return notice_auth_complete;
		}

		public void setNotice_auth_complete(int notice_auth_complete) {
			this.notice_auth_complete = notice_auth_complete;
		}

		public int getDistrict1() {
			return district1;
		}

		public void setDistrict1(int district1) {
			this.district1 = district1;
		}

		public int getNeed_audit() {
			return need_audit;
		}

		public void setNeed_audit(int need_audit) {
			this.need_audit = need_audit;
		}

		public String getCompanyname() {
			return companyname;
		}

		public void setCompanyname(String companyname) {
			this.companyname = companyname;
		}

		public int getCompany_audit() {
			return company_audit;
		}

		public void setCompany_audit(int company_audit) {
			this.company_audit = company_audit;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getNature_text() {
			return nature_text;
		}

		public void setNature_text(String nature_text) {
			this.nature_text = nature_text;
		}

		public String getTrade_text() {
			return trade_text;
		}

		public void setTrade_text(String trade_text) {
			this.trade_text = trade_text;
		}

		public String getScale_text() {
			return scale_text;
		}

		public void setScale_text(String scale_text) {
			this.scale_text = scale_text;
		}

		public int getBind_qq() {
			return bind_qq;
		}

		public void setBind_qq(int bind_qq) {
			this.bind_qq = bind_qq;
		}

		public int getBind_sina() {
			return bind_sina;
		}

		public void setBind_sina(int bind_sina) {
			this.bind_sina = bind_sina;
		}

		public int getBind_weixin() {
			return bind_weixin;
		}

		public void setBind_weixin(int bind_weixin) {
			this.bind_weixin = bind_weixin;
		}
	}
}
