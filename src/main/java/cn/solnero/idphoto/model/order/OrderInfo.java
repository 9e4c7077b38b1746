/*
 * Models an order-list response: on top of what BaseResp carries, it holds an order count, a page
 * count and a list of OrderlistBean orders. Each OrderlistBean keeps one order's payment, status
 * and time fields and the photo it was made for. It can also hold optional ExpressBean and
 * AddressBean details and a list of PhotosBean entries. All state is plain fields behind getters
 * and setters with no validation, so each value is whatever was last set. The one derived value is
 * getAmountOrigin, which uses isOrder_vip to decide whether to add a fixed markup to amount.
 */
package cn.solnero.idphoto.model.order;

import cn.solnero.idphoto.model.http.lp.bean.BaseResp;

import java.util.List;

public class OrderInfo extends BaseResp {


	private int ordercount;
	private int pagecount;
	/**
	 * The list object itself is stored and returned, so changes made through getOrderlist show up
	 * in this response; it stays null until setOrderlist is called.
	 */
	private List<OrderlistBean> orderlist;

	public int getOrdercount() {
		return ordercount;
	}

	public void setOrdercount(int ordercount) {
		this.ordercount = ordercount;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public List<OrderlistBean> getOrderlist() {
		return orderlist;
	}

	public void setOrderlist(List<OrderlistBean> orderlist) {
		this.orderlist = orderlist;
	}

	/**
	 * One order; OrderInfoSingle reuses this same type for its single-order response, so changes
	 * to it affect both responses.
	 */
	public static class OrderlistBean {

		private String orderno;
		private String paymethod;
		private String softname;
		private int status;
		/**
		 * Starts at 0, so an order counts as not overdue unless a later set supplies 1.
		 */
		private int is_overdue = 0;//订单是否逾期，0否，1是
		/**
		 * Held as a float, so getAmountOrigin's remainder test works on the float value rather
		 * than on whole units.
		 */
		private float amount;
		private int ordertime;
		private int paytime;

		private int productid;
		private int order_type;
		private int order_vip;
		/**
		 * The order-level photo_spec is a String while PhotosBean.photo_spec is an int, so the two
		 * can't be assigned to each other directly.
		 */
		private String photo_image;
		private String photo_spec;
		private String photo_bk;
		/**
		 * express and address have no defaults and stay null until set, so code reading their
		 * fields has to check for null first.
		 */
		private ExpressBean express;
		private AddressBean address;

		public String getOrderno() {
			return orderno;
		}

		public void setOrderno(String orderno) {
			this.orderno = orderno;
		}

		public String getPaymethod() {
			return paymethod;
		}

		public void setPaymethod(String paymethod) {
			this.paymethod = paymethod;
		}

		public String getSoftname() {
			return softname;
		}

		public void setSoftname(String softname) {
			this.softname = softname;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getIs_overdue() {
			return is_overdue;
		}

		public void setIs_overdue(int is_overdue) {
			this.is_overdue = is_overdue;
		}

		//vip订单的原价：金额是5的倍数时加5，否则加7
		public float getAmountOrigin(){
			// Example: a VIP order of 10 gives 10 % 5 == 0 and returns 15, while 12.5 leaves a
			// remainder of 2.5 and returns 19.5.
			if(isOrder_vip()){
				// The remainder has to compare equal to exactly 0f, so any fractional part,
				// however small, selects the plus-7 branch.
				if(0f == amount % 5 ){
					return amount + 5;
				}else{
					return amount + 7;
				}
			}else{
				// Orders that are not VIP report their amount unchanged, so 12.5 stays 12.5.
				return amount;
			}
		}

		public float getAmount() {
			return amount;
		}

		public void setAmount(float amount) {
			this.amount = amount;
		}

		public int getOrdertime() {
			return ordertime;
		}

		public void setOrdertime(int ordertime) {
			this.ordertime = ordertime;
		}

		public int getPaytime() {
			return paytime;
		}

		public void setPaytime(int paytime) {
			this.paytime = paytime;
		}

		public int getProductid() {
			return productid;
		}

		/**
		 * Only the stored value 1 counts as VIP; 0, 2 or any other value is treated as a normal
		 * order by getAmountOrigin.
		 */
		public boolean isOrder_vip() {
			return 1 == order_vip;
		}

		public void setProductid(int productid) {
			this.productid = productid;
		}

		public int getOrder_type() {
			return order_type;
		}

		public void setOrder_type(int order_type) {
			this.order_type = order_type;
		}

		public void setOrder_vip(int order_vip) {
			this.order_vip = order_vip;
		}

		public String getPhoto_image() {
			return photo_image;
		}

		public void setPhoto_image(String photo_image) {
			this.photo_image = photo_image;
		}

		public String getPhoto_spec() {
			return photo_spec;
		}

		public void setPhoto_spec(String photo_spec) {
			this.photo_spec = photo_spec;
		}

		public String getPhoto_bk() {
			return photo_bk;
		}

		public void setPhoto_bk(String photo_bk) {
			this.photo_bk = photo_bk;
		}

		public ExpressBean getExpress() {
			return express;
		}

		public void setExpress(ExpressBean express) {
			this.express = express;
		}

		public AddressBean getAddress() {
			return address;
		}

		public void setAddress(AddressBean address) {
			this.address = address;
		}

		public List<PhotosBean> getPhotos() {
			return photos;
		}

		public void setPhotos(List<PhotosBean> photos) {
			this.photos = photos;
		}
		/**
		 * Declared after its accessors but behaves like the other fields: it is null until
		 * setPhotos is called.
		 */
		private List<PhotosBean> photos;

		/**
		 * Shipping details of an order: carrier name, tracking number, a time and a status, each
		 * stored exactly as given.
		 */
		public static class ExpressBean {

			private String express_no;
			private String express_name;

			//	实际为时间戳
			private int express_time;

			public String getExpress_no() {
				return express_no;
			}

			public void setExpress_no(String express_no) {
				this.express_no = express_no;
			}

			public String getExpress_name() {
				return express_name;
			}

			public void setExpress_name(String express_name) {
				this.express_name = express_name;
			}

			public int getExpress_time() {
				return express_time;
			}

			public void setExpress_time(int express_time) {
				this.express_time = express_time;
			}

			public int getExpress_status() {
				return express_status;
			}

			public void setExpress_status(int express_status) {
				this.express_status = express_status;
			}
			/**
			 * A plain int with no range check; it is 0 until set.
			 */
			private int express_status;
		}



		/**
		 * Recipient name, mobile number, city and detailed address, each a separate String with no
		 * checks.
		 */
		public static class AddressBean {

			private String contact_name;
			private String contact_mobile;
			private String address_city;
			private String address_detail;

			public String getContact_name() {
				return contact_name;
			}

			public void setContact_name(String contact_name) {
				this.contact_name = contact_name;
			}

			public String getContact_mobile() {
				return contact_mobile;
			}

			public void setContact_mobile(String contact_mobile) {
				this.contact_mobile = contact_mobile;
			}

			public String getAddress_city() {
				return address_city;
			}

			public void setAddress_city(String address_city) {
				this.address_city = address_city;
			}

			public String getAddress_detail() {
				return address_detail;
			}

			public void setAddress_detail(String address_detail) {
				this.address_detail = address_detail;
			}
		}



		/**
		 * Per-photo details inside an order; unlike at order level, the spec, background type,
		 * clothes and print values are ints here.
		 */
		public static class PhotosBean {

			private String photo_id;
			private String photo_image;
			private int photo_spec;
			private String photo_bk;
			private int photo_bk_type;
			private int photo_clothes;
			private int photo_print;
			private int photo_width;
			private int photo_height;
			private String photo_name;


			public String getPhoto_id() {
				return photo_id;
			}

			public void setPhoto_id(String photo_id) {
				this.photo_id = photo_id;
			}

			public String getPhoto_image() {
				return photo_image;
			}

			public void setPhoto_image(String photo_image) {
				this.photo_image = photo_image;
			}

			public int getPhoto_spec() {
				return photo_spec;
			}

			public void setPhoto_spec(int photo_spec) {
				this.photo_spec = photo_spec;
			}

			public String getPhoto_bk() {
				return photo_bk;
			}

			public void setPhoto_bk(String photo_bk) {
				this.photo_bk = photo_bk;
			}

			public int getPhoto_bk_type() {
				return photo_bk_type;
			}

			public void setPhoto_bk_type(int photo_bk_type) {
				this.photo_bk_type = photo_bk_type;
			}

			public int getPhoto_clothes() {
				return photo_clothes;
			}

			public void setPhoto_clothes(int photo_clothes) {
				this.photo_clothes = photo_clothes;
			}

			public int getPhoto_print() {
				return photo_print;
			}

			public void setPhoto_print(int photo_print) {
				this.photo_print = photo_print;
			}

			public int getPhoto_width() {
				return photo_width;
			}

			public void setPhoto_width(int photo_width) {
				this.photo_width = photo_width;
			}

			public int getPhoto_height() {
				return photo_height;
			}

			public void setPhoto_height(int photo_height) {
				this.photo_height = photo_height;
			}

			public String getPhoto_name() {
				return photo_name;
			}

			public void setPhoto_name(String photo_name) {
				this.photo_name = photo_name;
			}
		}

		@Override
		public String toString() {
			// photo_spec is quoted like the String fields; express, address and the PhotosBean
			// items don't override toString, so they print in Object's default class-name-and-hash
			// form.
			return "OrderlistBean{" +
					"orderno='" + orderno + '\'' +
					", paymethod='" + paymethod + '\'' +
					", softname='" + softname + '\'' +
					", status=" + status +
					", is_overdue=" + is_overdue +
					", amount=" + amount +
					", ordertime=" + ordertime +
					", paytime=" + paytime +
					", productid=" + productid +
					", order_type=" + order_type +
					", order_vip=" + order_vip +
					", photo_image='" + photo_image + '\'' +
					", photo_spec='" + photo_spec + '\'' +
					", photo_bk='" + photo_bk + '\'' +
					", express=" + express +
					", address=" + address +
					", photos=" + photos +
					'}';
		}
	}


}
