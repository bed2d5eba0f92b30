/*
 * Wraps a list of chat items, each keeping an id, the last message text, an unread count, an
 * update time and a ReceiverInfoGet; the accessors only store and return values.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class MyJobChatGet {

	/**
	 * Null until setItems runs, and handed back without a copy.
	 */
	private List<items> items;

	public List<items> getItems() {
		return items;
	}

	public void setItems(List<items> items) {
		this.items = items;
	}

	public class items implements Serializable{
		private int chat_id;
		private String last_message;
		private int unread;
		/**
		 * Boxed Long, so it can be null, whereas unread and chat_id default to 0.
		 */
		private Long updatetime;
		/**
		 * Held by reference; null if never set.
		 */
		private ReceiverInfoGet receiver_info;

		public ReceiverInfoGet getReceiver_info() {
			return receiver_info;
		}

		public void setReceiver_info(ReceiverInfoGet receiver_info) {
			this.receiver_info = receiver_info;
		}

		public Long getUpdatetime() {
			return updatetime;
		}

		public void setUpdatetime(Long updatetime) {
			this.updatetime = updatetime;
		}

		public int getUnread() {
			return unread;
		}

		public void setUnread(int unread) {
			this.unread = unread;
		}

		public String getLast_message() {
			return last_message;
		}

		public void setLast_message(String last_message) {
			this.last_message = last_message;
		}

		public int getChat_id() {
			return chat_id;
		}

		public void setChat_id(int chat_id) {
			this.chat_id = chat_id;
		}
	}
}
