/*
 * Holds the details of one job fair in two nested parts: Company, with a contact name and mobile
 * number, and Info, with the fair's schedule, booking, location, count and text fields. Both parts
 * are inner, non-static classes, so each instance is created through an existing JobFairDetailsGet
 * and keeps a reference to it. No method derives a value; each getter returns what its setter
 * stored. Any relation between fields, such as a start time coming before an end time, is left to
 * whoever fills the object.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;

public class JobFairDetailsGet {
    /**
     * Both parts start null, so a caller reading getInfo().getTitle() on an unfilled bean throws
     * NullPointerException.
     */
    private Company company_contact;
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Company getCompany_contact() {
        return company_contact;
    }

    public void setCompany_contact(Company company_contact) {
        this.company_contact = company_contact;
    }
    /**
     * Company holds only two strings, kept apart from the contact and phone strings inside Info,
     * which are set independently.
     */
    public class Company implements Serializable{
        private String contact;
        private String mobile;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
    /**
     * Info mixes ints that default to 0 with boxed Longs that default to null, so an unset int
     * count and an unset time behave differently when read.
     */
    public class Info implements Serializable{
     private int id;
        private String title;
        private int tpl_id;
        /**
         * holddate_text and predetermined_text are Strings kept beside the numeric time fields;
         * nothing here keeps the text in step with the numbers.
         */
        private String holddate_text;
        private int display;
        private int map_zoom;
        /**
         * holddate is an int while holddate_start and holddate_end are Longs; the three are stored
         * separately with no check that they agree.
         */
        private int holddate;
        private int ordid;
       /**
        * map_lat and map_lng are Strings while map_zoom is an int; the coordinates need parsing
        * before use, and an unset zoom reads 0.
        */
       private String map_lat;
       private String number;
        /**
         * position_img is stored and returned by reference, so changing an element through the
         * getter changes this Info.
         */
        private String[] position_img;
      private int is_reserve;
        /**
         * holddate_start is null until set; unboxing it in a comparison such as start < end throws
         * NullPointerException when either side is unset.
         */
        private Long holddate_start;
        /**
         * predetermined is an int that reads 0 when unset, whereas predetermined_start and
         * predetermined_end are Longs that read null.
         */
        private int predetermined;
        private Long predetermined_end;
        /**
         * jobs_num and company_num are ints that default to 0, so an unset count cannot be told
         * apart from a real count of zero.
         */
        private int jobs_num;
        private Long predetermined_start;
        private String position;
        /**
         * Nothing here increments click; it changes only through setClick.
         */
        private int click;
        private String phone;
        private String predetermined_text;
        private String introduction;
        private String map_lng;
        private String sponsor;
        public String getPredetermined_text() {
            return predetermined_text;
        }

        public void setPredetermined_text(String predetermined_text) {
            this.predetermined_text = predetermined_text;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public int getPredetermined() {
            return predetermined;
        }

        public void setPredetermined(int predetermined) {
            this.predetermined = predetermined;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMap_lng() {
            return map_lng;
        }

        public void setMap_lng(String map_lng) {
            this.map_lng = map_lng;
        }

        public int getHolddate() {
            return holddate;
        }

        public void setHolddate(int holddate) {
            this.holddate = holddate;
        }

        public Long getPredetermined_end() {
            return predetermined_end;
        }

        public void setPredetermined_end(Long predetermined_end) {
            this.predetermined_end = predetermined_end;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String[] getPosition_img() {
            return position_img;
        }

        public void setPosition_img(String[] position_img) {
            this.position_img = position_img;
        }

        /**
         * Several fields, this one included, are declared between accessors rather than at the
         * top; Java treats them the same wherever they sit in the class body.
         */
        private String contact;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        /**
         * addtime is a boxed Long and reads null until setAddtime runs.
         */
        private Long addtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJobs_num() {
            return jobs_num;
        }

        public void setJobs_num(int jobs_num) {
            this.jobs_num = jobs_num;
        }

        public String getMap_lat() {
            return map_lat;
        }

        public void setMap_lat(String map_lat) {
            this.map_lat = map_lat;
        }

        public Long getPredetermined_start() {
            return predetermined_start;
        }

        public void setPredetermined_start(Long predetermined_start) {
            this.predetermined_start = predetermined_start;
        }

        public String getParticipants_object() {
            return participants_object;
        }

        public void setParticipants_object(String participants_object) {
            this.participants_object = participants_object;
        }

        private String participants_object;

        public int getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(int is_reserve) {
            this.is_reserve = is_reserve;
        }

        public String getBus() {
            return bus;
        }

        public void setBus(String bus) {
            this.bus = bus;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        private String bus;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getOrdid() {
            return ordid;
        }

        public void setOrdid(int ordid) {
            this.ordid = ordid;
        }

        private String address;

        public Long getHolddate_start() {
            return holddate_start;
        }

        public void setHolddate_start(Long holddate_start) {
            this.holddate_start = holddate_start;
        }

        public int getCompany_num() {
            return company_num;
        }

        public void setCompany_num(int company_num) {
            this.company_num = company_num;
        }

        private int company_num;

        public Long getHolddate_end() {
            return holddate_end;
        }

        public void setHolddate_end(Long holddate_end) {
            this.holddate_end = holddate_end;
        }

        private Long holddate_end;

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public String getRegistration_method() {
            return registration_method;
        }

        public void setRegistration_method(String registration_method) {
            this.registration_method = registration_method;
        }

    private String registration_method;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * price is a String, so no numeric format or currency is enforced on it.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String thumb;
        private String price;
        private String intro_img;

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public String getHolddate_text() {
            return holddate_text;
        }

        public void setHolddate_text(String holddate_text) {
            this.holddate_text = holddate_text;
        }

        /**
         * reserve_status is an int kept apart from is_reserve; both default to 0 and no code links
         * them.
         */
        public int getReserve_status() {
            return reserve_status;
        }

        public void setReserve_status(int reserve_status) {
            this.reserve_status = reserve_status;
        }

        private int reserve_status;

        public int getMap_zoom() {
            return map_zoom;
        }

        public void setMap_zoom(int map_zoom) {
            this.map_zoom = map_zoom;
        }

        public int getTpl_id() {
            return tpl_id;
        }

        public void setTpl_id(int tpl_id) {
            this.tpl_id = tpl_id;
        }

        /**
         * intro_img is a single String, unlike position_img, which is an array.
         */
        public String getIntro_img() {
            return intro_img;
        }

        public void setIntro_img(String intro_img) {
            this.intro_img = intro_img;
        }
    }
}
