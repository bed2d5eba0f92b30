/*
 * Wraps one list of items records, each a flat set of message fields with plain accessors. The
 * outer type only stores and returns the list reference; no sorting, filtering or copying happens
 * here.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class MeMsgGet {

	/**
	 * Null until setItems is called; getItems returns this same list, so changes a caller makes to
	 * it show up here too.
	 */
	private List<items> items;

	public List<items> getItems() {
		return items;
	}

	public void setItems(List<items> items) {
		this.items = items;
	}

	/**
	 * Inner rather than static, so building one needs an enclosing MeMsgGet instance.
	 */
	public class items implements Serializable{
		/**
		 * Boxed Long, so it stays null when unset, unlike the int fields below, which read as 0.
		 */
		private Long addtime;
		private  String content;
		private int id;
		private String inner_link;
		private int inner_link_params;
		private int is_readed;
		private int type;
		private String type_text;
		private int utype;

		public Long getAddtime() {
			return addtime;
		}

		public void setAddtime(Long addtime) {
			this.addtime = addtime;
		}

		public int getInner_link_params() {
			return inner_link_params;
		}

		public void setInner_link_params(int inner_link_params) {
			this.inner_link_params = inner_link_params;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getInner_link() {
			return inner_link;
		}

		public void setInner_link(String inner_link) {
			this.inner_link = inner_link;
		}

		public String getType_text() {
			return type_text;
		}

		public void setType_text(String type_text) {
			this.type_text = type_text;
		}

		public int getUtype() {
			return utype;
		}

		public void setUtype(int utype) {
			this.utype = utype;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getIs_readed() {
			return is_readed;
		}

		public void setIs_readed(int is_readed) {
			this.is_readed = is_readed;
		}
	}
}
