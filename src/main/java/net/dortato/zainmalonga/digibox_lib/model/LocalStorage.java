/*
 * Persists login state, server settings and the last dashboard data of several app roles in one
 * Android SharedPreferences file, and rebuilds model objects from it. Every setter opens an
 * editor, puts values under the string keys declared below and calls apply, so new values are
 * visible to getters at once and reach disk later. Every getter reads each key with a fixed
 * default for when it is missing. The dashboard getters return null until setApiToken has stored a
 * non-null token, and closeSession wipes the whole file. Several response types share keys, so the
 * most recent save of any of them decides what the others read back.
 */
package net.dortato.zainmalonga.digibox_lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.IntegratorAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ManagerAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.POSAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.PartnerAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.StockManagerAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.UsersWalletAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

public class LocalStorage {
	/**
	 * Name of the preferences file. Within one process, getSharedPreferences returns the same
	 * instance for the same name, so separate LocalStorage objects see each other's writes.
	 */
	private static final String SHARED_PREF_NAME         = "appsharedpref";

	/**
	 * Keys for the server address switch and the local network base URL. closeSession clears them
	 * too, so after logout the flag reads false and the URL reads its built-in default again.
	 */
	private static final String APP_SHOULD_USE_LOCAL_IP_ADDRESS          = "APP_SHOULD_USE_LOCAL_IP_ADDRESS";
	private static final String APP_LOCAL_AREA_NETWORK_BASE_URL          = "APP_LOCAL_AREA_NETWORK_BASE_URL";
	/**
	 * Key for the session token. Whether it is present is all that isLoggedIn tests, and every
	 * dashboard getter depends on that test.
	 */
	private static final String API_TOKEN               = "API_TOKEN";

	/**
	 * Key for the terminal trade label, which is read with a fixed default string while unset.
	 */
	private static final String TERMINAL_TRADE   = "TERMINAL_TRADE";

	/**
	 * App-wide contact keys, written by every dashboard setter and read back with an empty-string
	 * default rather than null.
	 */
	private static final String APP_CONTACT_PHONES           = "APP_CONTACT_PHONES";
	private static final String APP_CONTACT_EMAIL            = "APP_CONTACT_EMAIL";
	private static final String APP_WEBSITE                  = "APP_WEBSITE";

	/**
	 * Account keys shared across dashboard types. A balance saved by one setter is what every
	 * other dashboard getter returns until the next save.
	 */
	private static final String ACCOUNT_BALANCE                  = "ACCOUNT_BALANCE";
	private static final String PLACEMENT_ACCOUNT_BALANCE        = "PLACEMENT_ACCOUNT_BALANCE";
	private static final String BONUS_ACCOUNT_BALANCE            = "BONUS_ACCOUNT_BALANCE";
	private static final String ACCOUNT_EXPIRY_DATE              = "ACCOUNT_EXPIRY_DATE";

	/**
	 * Rate keys stored as floats. The two withdraw rates belong to the POS and manager dashboards;
	 * the transfer and money request rates belong to the users wallet dashboard.
	 */
	private static final String DIGIBOX_COMMISSION_RATE_ON_MOMO_WITHDRAW              = "DIGIBOX_COMMISSION_RATE_ON_MOMO_WITHDRAW";
	private static final String DIGIBOX_COMMISSION_RATE_ON_DIGIBOX_CASH_WITHDRAW      = "DIGIBOX_COMMISSION_RATE_ON_DIGIBOX_CASH_WITHDRAW";
	private static final String DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_TRANSFER          = "DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_TRANSFER";
	private static final String DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_MONEY_REQUEST     = "DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_MONEY_REQUEST";

	/**
	 * Currency keys. The code is a string with a null default and the rate is a float that reads 0
	 * until a POS, manager, stock manager or partner dashboard has been saved.
	 */
	private static final String DIGIBOX_BUSINESS_CURRENCY_CODE             = "DIGIBOX_BUSINESS_CURRENCY_CODE";
	private static final String DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE    = "DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE";

	/**
	 * Daily totals and vault keys. Only the POS and manager dashboard setters write them, and each
	 * of those setters writes every one of them.
	 */
	private static final String TODAY_CASH                   = "TODAY_CASH";
	private static final String TODAY_SALES                  = "TODAY_SALES";
	private static final String TODAY_EXPENSES               = "TODAY_EXPENSES";
	private static final String VAULT_BALANCE                = "VAULT_BALANCE";
	private static final String VAULT_NAME                   = "VAULT_NAME";

	/**
	 * Previous-day keys, read with a float default of 0 like the today keys above.
	 */
	private static final String YESTERDAY_CASH               = "YESTERDAY_CASH";
	private static final String YESTERDAY_SALES              = "YESTERDAY_SALES";
	private static final String YESTERDAY_EXPENSES           = "YESTERDAY_EXPENSES";

	/**
	 * Sales split keys. Each has a twin with the _Y suffix, which the same methods write and read
	 * right after its unsuffixed partner.
	 */
	private static final String CASH_SALES                   = "CASH_SALES";
	private static final String CREDIT_SALES                 = "CREDIT_SALES";
	private static final String MOMO_SALES                   = "MOMO_SALES";
	private static final String DEBIT_SALES                  = "DEBIT_SALES";
	private static final String CASH_OUTS                    = "CASH_OUTS";
	private static final String CASH_SALES_Y                 = "CASH_SALES_Y";
	private static final String CREDIT_SALES_Y               = "CREDIT_SALES_Y";
	private static final String MOMO_SALES_Y                 = "MOMO_SALES_Y";
	private static final String DEBIT_SALES_Y                = "DEBIT_SALES_Y";
	private static final String CASH_OUTS_Y                  = "CASH_OUTS_Y";

	/**
	 * Count keys, stored with putInt. PRODUCT_COUNT, CUSTOMERS_COUNT and TERMINAL_COUNT are each
	 * written by more than one dashboard setter, so the last save wins.
	 */
	private static final String PRODUCT_COUNT                = "PRODUCT_COUNT";
	private static final String CUSTOMERS_COUNT              = "CUSTOMERS_COUNT";
	private static final String AGENT_COUNT                  = "AGENT_COUNT";
	private static final String DEALER_COUNT                 = "DEALER_COUNT";
	private static final String E_ORDER_COUNT                = "E_ORDER_COUNT";
	private static final String TERMINAL_COUNT               = "TERMINAL_COUNT";
	private static final String WAREHOUSE_COUNT              = "WAREHOUSE_COUNT";
	private static final String SALABLE_PRODUCT_COUNT        = "SALABLE_PRODUCT_COUNT";
	private static final String STOCK_PRODUCT_COUNT          = "STOCK_PRODUCT_COUNT";
	private static final String SALABLE_STOCK_PRODUCT_COUNT          = "SALABLE_STOCK_PRODUCT_COUNT";
	private static final String NON_SALABLE_NON_STOCK_PRODUCT_COUNT = "NON_SALABLE_NON_STOCK_PRODUCT_COUNT";

	/**
	 * Terminal keys. Only the POS, manager and stock manager setters write them, and the matching
	 * getters build a fresh Terminal from them on each call.
	 */
	private static final String TERMINAL_ID              = "TERMINAL_ID";
	private static final String TERMINAL_CODE            = "TERMINAL_CODE";
	private static final String TERMINAL_NAME            = "TERMINAL_NAME";
	private static final String TERMINAL_PHONE           = "TERMINAL_PHONE";
	private static final String TERMINAL_IS_ACTIVE       = "TERMINAL_IS_ACTIVE";
	private static final String TERMINAL_IS_PRINT_DRAFT  = "TERMINAL_IS_PRINT_DRAFT";
	private static final String TERMINAL_IS_CAN_DELETE_ORDERS = "TERMINAL_IS_CAN_DELETE_ORDERS";
	private static final String TERMINAL_CLIENT_ID       = "TERMINAL_CLIENT_ID";
	private static final String TERMINAL_WAREHOUSE_ID    = "TERMINAL_WAREHOUSE_ID";
	private static final String TERMINAL_WAREHOUSE_NAME  = "TERMINAL_WAREHOUSE_NAME";

	/**
	 * Employee keys, written by setEmployee and by every dashboard setter except
	 * setUsersPOSAppDashboardResponse.
	 */
	private static final String EMPLOYEE_ID              = "EMPLOYEE_ID";
	private static final String EMPLOYEE_CODE            = "EMPLOYEE_CODE";
	private static final String EMPLOYEE_FIRST_NAME      = "EMPLOYEE_FIRST_NAME";
	private static final String EMPLOYEE_LAST_NAME       = "EMPLOYEE_LAST_NAME";
	private static final String EMPLOYEE_PHONE           = "EMPLOYEE_PHONE";
	private static final String EMPLOYEE_EMAIL           = "EMPLOYEE_EMAIL";
	private static final String EMPLOYEE_CAN_COMPLETE_SALE     = "EMPLOYEE_CAN_COMPLETE_SALE";

	/**
	 * User keys, written only by setUser and setUsersPOSAppDashboardResponse.
	 */
	private static final String USER_ID                 = "USER_ID";
	private static final String USER_CODE               = "USER_CODE";
	private static final String USER_NAME               = "USER_NAME";
	private static final String USER_PHONE              = "USER_PHONE";
	private static final String USER_EMAIL              = "USER_EMAIL";
	private static final String USER_CURRENCY_CODE      = "USER_CURRENCY_CODE";

	/**
	 * Sixteen company keys. setCompany and the POS, manager and stock manager setters write all of
	 * them; the other setters write fewer and leave earlier values in the keys they skip.
	 */
	private static final String COMPANY_NAME             = "COMPANY_NAME";
	private static final String COMPANY_SMS_NAME         = "COMPANY_SMS_NAME";
	private static final String COMPANY_INVOICE_NAME     = "COMPANY_INVOICE_NAME";
	private static final String COMPANY_INVOICE_CURRENCY = "COMPANY_INVOICE_CURRENCY";
	private static final String COMPANY_AVATAR_BASE64    = "COMPANY_AVATAR_BASE64";
	private static final String COMPANY_PHONE            = "COMPANY_PHONE";
	private static final String COMPANY_CONTACT_PHONES   = "COMPANY_CONTACT_PHONES";
	private static final String COMPANY_EMAIL            = "COMPANY_EMAIL";
	private static final String COMPANY_FACEBOOK         = "COMPANY_FACEBOOK";
	private static final String COMPANY_TWITTER          = "COMPANY_TWITTER";
	private static final String COMPANY_INSTAGRAM        = "COMPANY_INSTAGRAM";
	private static final String COMPANY_WEBSITE          = "COMPANY_WEBSITE";
	private static final String COMPANY_ADDRESS_LINE     = "COMPANY_ADDRESS_LINE";
	private static final String COMPANY_RCCM             = "COMPANY_RCCM";
	private static final String COMPANY_NIU              = "COMPANY_NIU";
	private static final String COMPANY_IS_DEALER        = "COMPANY_IS_DEALER";

	/**
	 * Keys read and written only by the users wallet dashboard pair of methods. TOTAL_PLACEMENTS
	 * is a float even though it sits among int counts, so it must stay with getFloat and putFloat.
	 */
	private static final String MOMO_COMMISSION_RATE_WITHDRAW           = "MOMO_COMMISSION_RATE_WITHDRAW";
	private static final String MOMO_STATIC_FEE_WITHDRAW                = "MOMO_STATIC_FEE_WITHDRAW";
	private static final String DIGIBOX_STATIC_FEE_ON_CUSTOMER_TRANSFER                = "DIGIBOX_STATIC_FEE_ON_CUSTOMER_TRANSFER";
	private static final String DIGIBOX_STATIC_FEE_ON_CUSTOMER_MONEY_REQUEST           = "DIGIBOX_STATIC_FEE_ON_CUSTOMER_MONEY_REQUEST";
	private static final String REQUEST_COUNT                           = "REQUEST_COUNT";
	private static final String FRIEND_COUNT                            = "FRIEND_COUNT";
	private static final String BUSINESS_COUNT                          = "BUSINESS_COUNT";
	private static final String O_ORDERS_COUNT                          = "O_ORDERS_COUNT";
	private static final String TOTAL_PLACEMENTS                        = "TOTAL_PLACEMENTS";
	private static final String TODAY_AIRTIME                           = "TODAY_AIRTIME";
	private static final String TODAY_CANAL                             = "TODAY_CANAL";
	private static final String YESTERDAY_AIRTIME                       = "YESTERDAY_AIRTIME";
	private static final String YESTERDAY_CANAL                         = "YESTERDAY_CANAL";

	/**
	 * Opened once in the constructor and kept for the object's life; every read in this class goes
	 * through it.
	 */
	private SharedPreferences pref;
	/**
	 * Each setter reassigns this to a fresh editor from pref.edit(). Only the setter that assigned
	 * it reads it, so it carries no state from one call to the next.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Opens the named file once; the Context itself is not kept.
	 */
	public LocalStorage(Context context){
		pref = context.getSharedPreferences(SHARED_PREF_NAME, 0); // 0 - for private mode
	}

	/**
	 * Reads false when the flag was never saved or after closeSession has cleared the file.
	 */
	public boolean appShouldUseLocalIPAddress(){
		return pref.getBoolean(APP_SHOULD_USE_LOCAL_IP_ADDRESS,false);
	}
	public void setAppShouldUseLocalIPAddress(boolean shouldUse){
		editor = pref.edit();
		editor.putBoolean(APP_SHOULD_USE_LOCAL_IP_ADDRESS, shouldUse);
		editor.apply();
	}
	/**
	 * Falls back to a built-in URL when nothing is stored. The stored value is returned as given,
	 * with no check of its form.
	 */
	public String getAppLocalAreaNetworkBaseUrl(){
		return pref.getString(APP_LOCAL_AREA_NETWORK_BASE_URL,"https://www.pos-backend.example/api/");
	}
	/**
	 * On Android, putString with null removes the key, so passing null makes the getter return the
	 * built-in default again.
	 */
	public void setAppLocalAreaNetworkBaseUrl(String localAreaNetworkBaseUrl){
		editor = pref.edit();
		editor.putString(APP_LOCAL_AREA_NETWORK_BASE_URL, localAreaNetworkBaseUrl);
		editor.apply();
	}




	/**
	 * Private, so outside code uses isLoggedIn or getApiTokenHeaderData. Returns null when no
	 * token is saved.
	 */
	private String getApiToken(){
		return pref.getString(API_TOKEN,null);
	}
	/**
	 * Saving null removes the key, which turns isLoggedIn false without wiping any other data. An
	 * empty string is stored as a value and counts as logged in.
	 */
	public void setApiToken(String token){
		editor = pref.edit();
		editor.putString(API_TOKEN, token);
		editor.apply();
	}
	/**
	 * True for any stored non-null token, empty or not; nothing here checks the token against a
	 * server.
	 */
	public boolean isLoggedIn(){
		return (getApiToken()!=null);
	}

	/**
	 * clear drops every key in the file, not just the session ones. The local network settings,
	 * terminal trade, company, employee, user and all dashboard data reset to their getter
	 * defaults, and apply makes that visible to getters at once.
	 */
	public void closeSession(){
		editor = pref.edit();
		editor.clear();
		editor.apply();
	}

	/**
	 * Builds the header value by plain concatenation: a token abc gives Bearer abc. With no token
	 * the result is Bearer null, because Java concatenation prints a null String as null.
	 */
	public String getApiTokenHeaderData(){
		return "Bearer "+getApiToken();
	}


	/**
	 * Rebuilds a Client from the company keys on every call, so changes to the returned object are
	 * not saved until setCompany runs. It is not gated by isLoggedIn: with nothing stored, every
	 * string is null and the dealer flag is false.
	 */
	public Client getCompany(){
		Client company = new Client();

		company.setName(pref.getString(COMPANY_NAME,null));
		company.setSms_name(pref.getString(COMPANY_SMS_NAME,null));
		company.setInvoice_name(pref.getString(COMPANY_INVOICE_NAME,null));
		company.setInvoice_currency(pref.getString(COMPANY_INVOICE_CURRENCY,null));
		company.setAvatar_base64(pref.getString(COMPANY_AVATAR_BASE64,null));
		company.setPhone(pref.getString(COMPANY_PHONE,null));
		company.setContact_phones(pref.getString(COMPANY_CONTACT_PHONES,null));
		company.setEmail(pref.getString(COMPANY_EMAIL,null));
		company.setFacebook(pref.getString(COMPANY_FACEBOOK,null));
		company.setTwitter(pref.getString(COMPANY_TWITTER,null));
		company.setInstagram(pref.getString(COMPANY_INSTAGRAM,null));
		company.setWebsite(pref.getString(COMPANY_WEBSITE,null));
		company.setAddress_line(pref.getString(COMPANY_ADDRESS_LINE,null));
		company.setRccm(pref.getString(COMPANY_RCCM,null));
		company.setNiu(pref.getString(COMPANY_NIU,null));
		company.setIs_dealer(pref.getBoolean(COMPANY_IS_DEALER,false));

		return company;
	}
	/**
	 * Writes all sixteen company keys in one editor, and a null string field removes its key. If
	 * company is null, the exception comes before apply, so the file is left unchanged.
	 */
	public void setCompany(Client company){
		editor = pref.edit();

		editor.putString(COMPANY_NAME,company.getName());
		editor.putString(COMPANY_SMS_NAME,company.getSms_name());
		editor.putString(COMPANY_INVOICE_NAME,company.getInvoice_name());
		editor.putString(COMPANY_INVOICE_CURRENCY,company.getInvoice_currency());
		editor.putString(COMPANY_AVATAR_BASE64,company.getAvatar_base64());
		editor.putString(COMPANY_PHONE,company.getPhone());
		editor.putString(COMPANY_CONTACT_PHONES,company.getContact_phones());
		editor.putString(COMPANY_EMAIL,company.getEmail());
		editor.putString(COMPANY_FACEBOOK,company.getFacebook());
		editor.putString(COMPANY_TWITTER,company.getTwitter());
		editor.putString(COMPANY_INSTAGRAM,company.getInstagram());
		editor.putString(COMPANY_WEBSITE,company.getWebsite());
		editor.putString(COMPANY_ADDRESS_LINE,company.getAddress_line());
		editor.putString(COMPANY_RCCM,company.getRccm());
		editor.putString(COMPANY_NIU,company.getNiu());
		editor.putBoolean(COMPANY_IS_DEALER,company.isIs_dealer());

		editor.apply();
	}


	/**
	 * Same pattern as getCompany. The id defaults to 0, so an id of 0 can mean either an unsaved
	 * slot or an employee whose id really is 0; this method cannot tell the two apart.
	 */
	public Employee getEmployee(){
		Employee employee = new Employee();

		employee.setId(pref.getLong(EMPLOYEE_ID,0));
		employee.setCode(pref.getString(EMPLOYEE_CODE,null));
		employee.setFirst_name(pref.getString(EMPLOYEE_FIRST_NAME,null));
		employee.setLast_name(pref.getString(EMPLOYEE_LAST_NAME,null));
		employee.setPhone(pref.getString(EMPLOYEE_PHONE,null));
		employee.setEmail(pref.getString(EMPLOYEE_EMAIL,null));
		employee.setCan_complete_sale(pref.getBoolean(EMPLOYEE_CAN_COMPLETE_SALE,false));

		return employee;
	}
	/**
	 * employee must be non-null. The id is written with putLong to match the getLong read, because
	 * reading a key stored with another type throws ClassCastException.
	 */
	public void setEmployee(Employee employee){
		editor = pref.edit();

		editor.putLong(EMPLOYEE_ID,employee.getId());
		editor.putString(EMPLOYEE_CODE,employee.getCode());
		editor.putString(EMPLOYEE_FIRST_NAME,employee.getFirst_name());
		editor.putString(EMPLOYEE_LAST_NAME,employee.getLast_name());
		editor.putString(EMPLOYEE_PHONE,employee.getPhone());
		editor.putString(EMPLOYEE_EMAIL,employee.getEmail());
		editor.putBoolean(EMPLOYEE_CAN_COMPLETE_SALE,employee.isCan_complete_sale());

		editor.apply();
	}

	/**
	 * The user id defaults to 0 like the employee id. The currency code stays null until a user or
	 * a users wallet dashboard has been saved.
	 */
	public User getUser(){
		User user = new User();

		user.setId(pref.getLong(USER_ID,0));
		user.setCode(pref.getString(USER_CODE,null));
		user.setName(pref.getString(USER_NAME,null));
		user.setPhone(pref.getString(USER_PHONE,null));
		user.setEmail(pref.getString(USER_EMAIL,null));
		user.setCurrency_code(pref.getString(USER_CURRENCY_CODE,null));

		return user;
	}
	/**
	 * Writes the same six keys that setUsersPOSAppDashboardResponse writes from
	 * response.getUser(), so whichever of the two runs last wins.
	 */
	public void setUser(User user){
		editor = pref.edit();

		editor.putLong(USER_ID,user.getId());
		editor.putString(USER_CODE,user.getCode());
		editor.putString(USER_NAME,user.getName());
		editor.putString(USER_PHONE,user.getPhone());
		editor.putString(USER_EMAIL,user.getEmail());
		editor.putString(USER_CURRENCY_CODE,user.getCurrency_code());

		editor.apply();
	}

	/**
	 * The default string applies until setTerminalTrade runs, and again after closeSession.
	 */
	public String getTerminalTrade(){
		return pref.getString(TERMINAL_TRADE,"AUTRES");
	}
	public void setTerminalTrade(String trade){
		editor = pref.edit();
		editor.putString(TERMINAL_TRADE, trade);
		editor.apply();
	}

	/**
	 * Returns the users wallet dashboard rebuilt from storage, or null when no token is saved.
	 * Company and user are not set on the result; read them through getCompany and getUser.
	 */
	public UsersWalletAppDashboardResponse getUsersPOSAppDashboardResponse(){
		// The token check comes first, so a logged-out app gets null rather than a dashboard full
		// of defaults. The same guard opens every dashboard getter in this class.
		if (!isLoggedIn()){
			return null;
		}

		UsersWalletAppDashboardResponse response = new UsersWalletAppDashboardResponse();

		// The contact fields default to an empty string, unlike most other strings here, so they
		// never come back null.
		response.setApp_contact_phones(pref.getString(APP_CONTACT_PHONES,""));
		response.setApp_contact_email(pref.getString(APP_CONTACT_EMAIL,""));
		response.setApp_website(pref.getString(APP_WEBSITE,""));

		// Balances come back as floats. A double saved above 16777216 may come back rounded:
		// 16777217.0, for example, is stored as 16777216.0.
		response.setAccount_balance(pref.getFloat(ACCOUNT_BALANCE,0));
		response.setPlacements_account_balance(pref.getFloat(PLACEMENT_ACCOUNT_BALANCE,0));
		response.setAccount_expiry_date(pref.getString(ACCOUNT_EXPIRY_DATE,null));

		response.setMomo_commission_rate_withdraw(pref.getFloat(MOMO_COMMISSION_RATE_WITHDRAW,0));
		response.setMomo_static_fee_withdraw(pref.getFloat(MOMO_STATIC_FEE_WITHDRAW,0));
		response.setDigibox_commission_rate_transfer(pref.getFloat(DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_TRANSFER,0));
		response.setDigibox_static_fee_transfer(pref.getFloat(DIGIBOX_STATIC_FEE_ON_CUSTOMER_TRANSFER,0));
		response.setDigibox_commission_rate_money_request(pref.getFloat(DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_MONEY_REQUEST,0));
		response.setDigibox_static_fee_money_request(pref.getFloat(DIGIBOX_STATIC_FEE_ON_CUSTOMER_MONEY_REQUEST,0));

		// Counts use getInt and each must stay paired with putInt in the setter, since reading a
		// key stored as another type throws ClassCastException.
		response.setTotal_requests(pref.getInt(REQUEST_COUNT,0));
		response.setTotal_friends(pref.getInt(FRIEND_COUNT,0));
		response.setTotal_businesses(pref.getInt(BUSINESS_COUNT,0));
		response.setTotal_o_orders(pref.getInt(O_ORDERS_COUNT,0));
		response.setTotal_placements(pref.getFloat(TOTAL_PLACEMENTS,0));

		response.setToday_airtime(pref.getFloat(TODAY_AIRTIME,0));
		response.setToday_canal(pref.getFloat(TODAY_CANAL,0));
		response.setYesterday_airtime(pref.getFloat(YESTERDAY_AIRTIME,0));
		response.setYesterday_canal(pref.getFloat(YESTERDAY_CANAL,0));
		return response;
	}
	/**
	 * Saves a users wallet dashboard. response.getCompany() and response.getUser() must be
	 * non-null; if either throws, apply is never reached and no key from this call is saved.
	 */
	public void setUsersPOSAppDashboardResponse(UsersWalletAppDashboardResponse response){
		editor = pref.edit();

		editor.putString(APP_CONTACT_PHONES, response.getApp_contact_phones());
		editor.putString(APP_CONTACT_EMAIL, response.getApp_contact_email());
		editor.putString(APP_WEBSITE, response.getApp_website());

		// Only seven company keys are written here. Invoice name, invoice currency, avatar,
		// contact phones, email, the social links and website keep whatever an earlier save left.
		editor.putString(COMPANY_NAME,response.getCompany().getName());
		editor.putString(COMPANY_SMS_NAME,response.getCompany().getSms_name());
		editor.putString(COMPANY_PHONE,response.getCompany().getPhone());
		editor.putString(COMPANY_ADDRESS_LINE,response.getCompany().getAddress_line());
		editor.putString(COMPANY_RCCM,response.getCompany().getRccm());
		editor.putString(COMPANY_NIU,response.getCompany().getNiu());
		editor.putBoolean(COMPANY_IS_DEALER,response.getCompany().isIs_dealer());

		editor.putLong(USER_ID,response.getUser().getId());
		editor.putString(USER_CODE,response.getUser().getCode());
		editor.putString(USER_NAME,response.getUser().getName());
		editor.putString(USER_PHONE,response.getUser().getPhone());
		editor.putString(USER_EMAIL,response.getUser().getEmail());
		editor.putString(USER_CURRENCY_CODE,response.getUser().getCurrency_code());

		// Each double is narrowed to float before putFloat because SharedPreferences has no double
		// type, so the getter reads back the narrowed value.
		editor.putFloat(ACCOUNT_BALANCE, (float)response.getAccount_balance());
		editor.putFloat(PLACEMENT_ACCOUNT_BALANCE, (float)response.getPlacements_account_balance());
		editor.putString(ACCOUNT_EXPIRY_DATE, response.getAccount_expiry_date());

		editor.putFloat(MOMO_COMMISSION_RATE_WITHDRAW, (float)response.getMomo_commission_rate_withdraw());
		editor.putFloat(MOMO_STATIC_FEE_WITHDRAW, (float)response.getMomo_static_fee_withdraw());
		editor.putFloat(DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_TRANSFER, (float)response.getDigibox_commission_rate_transfer());
		editor.putFloat(DIGIBOX_STATIC_FEE_ON_CUSTOMER_TRANSFER,(float) response.getDigibox_static_fee_transfer());
		editor.putFloat(DIGIBOX_COMMISSION_RATE_ON_CUSTOMER_MONEY_REQUEST, (float)response.getDigibox_commission_rate_money_request());
		editor.putFloat(DIGIBOX_STATIC_FEE_ON_CUSTOMER_MONEY_REQUEST, (float)response.getDigibox_static_fee_money_request());

		editor.putInt(REQUEST_COUNT,response.getTotal_requests());
		editor.putInt(FRIEND_COUNT,response.getTotal_friends());
		editor.putInt(BUSINESS_COUNT,response.getTotal_businesses());
		editor.putInt(O_ORDERS_COUNT,response.getTotal_o_orders());
		editor.putFloat(TOTAL_PLACEMENTS, (float)response.getTotal_placements());

		editor.putFloat(TODAY_AIRTIME, (float)response.getToday_airtime());
		editor.putFloat(TODAY_CANAL, (float)response.getToday_canal());
		editor.putFloat(YESTERDAY_AIRTIME, (float)response.getYesterday_airtime());
		editor.putFloat(YESTERDAY_CANAL, (float)response.getYesterday_canal());

		// A single apply commits every key of this call together, so getters never see half of
		// this dashboard. Other dashboard setters can still overwrite the shared keys later.
		editor.apply();
	}

	/**
	 * Returns the POS dashboard rebuilt from storage, or null without a token. Company and
	 * employee are not set on the result; get them through getCompany and getEmployee.
	 */
	public POSAppDashboardResponse getPOSAppDashboardResponse(){
		if (!isLoggedIn()){
			return null;
		}

		POSAppDashboardResponse response = new POSAppDashboardResponse();

		response.setApp_contact_phones(pref.getString(APP_CONTACT_PHONES,""));
		response.setApp_contact_email(pref.getString(APP_CONTACT_EMAIL,""));
		response.setApp_website(pref.getString(APP_WEBSITE,""));

		// A new Terminal is filled from the terminal keys on every call. With nothing saved, the
		// ids are 0, the strings null and the flags false; the same block appears in the manager
		// and stock manager getters.
		Terminal terminal = new Terminal();
		terminal.setId(pref.getLong(TERMINAL_ID,0));
		terminal.setCode(pref.getString(TERMINAL_CODE,null));
		terminal.setName(pref.getString(TERMINAL_NAME,null));
		terminal.setPhone(pref.getString(TERMINAL_PHONE,null));
		terminal.setIs_active(pref.getBoolean(TERMINAL_IS_ACTIVE,false));
		terminal.setIs_print_draft(pref.getBoolean(TERMINAL_IS_PRINT_DRAFT,false));
		terminal.setIs_can_delete_orders(pref.getBoolean(TERMINAL_IS_CAN_DELETE_ORDERS,false));
		terminal.setClient_id(pref.getLong(TERMINAL_CLIENT_ID,0));
		terminal.setWarehouse_id(pref.getLong(TERMINAL_WAREHOUSE_ID,0));
		terminal.setWarehouse_name(pref.getString(TERMINAL_WAREHOUSE_NAME,null));
		response.setTerminal(terminal);

		// ACCOUNT_BALANCE is the same key the users wallet and partner setters write, so after
		// setPartnerAppDashboardResponse this returns the partner balance.
		response.setAccount_balance(pref.getFloat(ACCOUNT_BALANCE,0));
		response.setBonus_account_balance(pref.getFloat(BONUS_ACCOUNT_BALANCE,0));
		response.setAccount_expiry_date(pref.getString(ACCOUNT_EXPIRY_DATE,null));

		response.setBusiness_currency_code(pref.getString(DIGIBOX_BUSINESS_CURRENCY_CODE,null));
		response.setBusiness_currency_exchange_rate(pref.getFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE,0));

		// The withdraw rate is read from DIGIBOX_COMMISSION_RATE_ON_DIGIBOX_CASH_WITHDRAW and the
		// momo rate from DIGIBOX_COMMISSION_RATE_ON_MOMO_WITHDRAW; the setter uses the same
		// pairing.
		response.setDigibox_commission_rate_withdraw(pref.getFloat(DIGIBOX_COMMISSION_RATE_ON_DIGIBOX_CASH_WITHDRAW,0));
		response.setDigibox_commission_rate_momo_withdraw(pref.getFloat(DIGIBOX_COMMISSION_RATE_ON_MOMO_WITHDRAW,0));

		response.setProduct_count(pref.getInt(PRODUCT_COUNT,0));
		response.setCustomer_count(pref.getInt(CUSTOMERS_COUNT,0));

		// Only the POS and manager setters write these sales keys, so a stock manager or partner
		// save leaves them as they were.
		response.setCash_sales(pref.getFloat(CASH_SALES,0));
		response.setCredit_sales(pref.getFloat(CREDIT_SALES, 0));
		response.setMomo_sales(pref.getFloat(MOMO_SALES, 0));
		response.setDebit_sales(pref.getFloat(DEBIT_SALES,0));
		response.setCash_outs(pref.getFloat(CASH_OUTS, 0));
		response.setCash_sales_y(pref.getFloat(CASH_SALES_Y,0));
		response.setCredit_sales_y(pref.getFloat(CREDIT_SALES_Y, 0));
		response.setMomo_sales_y(pref.getFloat(MOMO_SALES_Y,0));
		response.setDebit_sales_y(pref.getFloat(DEBIT_SALES_Y, 0));
		response.setCash_outs_y(pref.getFloat(CASH_OUTS_Y,0));

		response.setToday_cash(pref.getFloat(TODAY_CASH,0));
		response.setToday_sales(pref.getFloat(TODAY_SALES,0));
		response.setToday_expenses(pref.getFloat(TODAY_EXPENSES,0));

		response.setYesterday_sales(pref.getFloat(YESTERDAY_SALES,0));
		response.setYesterday_cash(pref.getFloat(YESTERDAY_CASH,0));
		response.setYesterday_expenses(pref.getFloat(YESTERDAY_EXPENSES,0));

		// The vault name reads null and the balance 0 until a POS or manager dashboard has been
		// saved.
		response.setVault_balance(pref.getFloat(VAULT_BALANCE,0));
		response.setVault_name(pref.getString(VAULT_NAME,null));

		return response;
	}
	/**
	 * Saves the POS dashboard together with its company, employee and terminal in one apply. All
	 * three must be non-null: a NullPointerException on any of them stops the method before apply,
	 * so nothing from this call is stored.
	 */
	public void setPOSAppDashboardResponse(POSAppDashboardResponse response){
		editor = pref.edit();

		editor.putString(APP_CONTACT_PHONES, response.getApp_contact_phones());
		editor.putString(APP_CONTACT_EMAIL, response.getApp_contact_email());
		editor.putString(APP_WEBSITE, response.getApp_website());

		// All sixteen company keys are written here, so this save replaces any partial company
		// left by a narrower setter such as the integrator one.
		editor.putString(COMPANY_NAME,response.getCompany().getName());
		editor.putString(COMPANY_SMS_NAME,response.getCompany().getSms_name());
		editor.putString(COMPANY_INVOICE_NAME,response.getCompany().getInvoice_name());
		editor.putString(COMPANY_INVOICE_CURRENCY,response.getCompany().getInvoice_currency());
		editor.putString(COMPANY_AVATAR_BASE64,response.getCompany().getAvatar_base64());
		editor.putString(COMPANY_PHONE,response.getCompany().getPhone());
		editor.putString(COMPANY_CONTACT_PHONES,response.getCompany().getContact_phones());
		editor.putString(COMPANY_EMAIL,response.getCompany().getEmail());
		editor.putString(COMPANY_FACEBOOK,response.getCompany().getFacebook());
		editor.putString(COMPANY_TWITTER,response.getCompany().getTwitter());
		editor.putString(COMPANY_INSTAGRAM,response.getCompany().getInstagram());
		editor.putString(COMPANY_WEBSITE,response.getCompany().getWebsite());
		editor.putString(COMPANY_ADDRESS_LINE,response.getCompany().getAddress_line());
		editor.putString(COMPANY_RCCM,response.getCompany().getRccm());
		editor.putString(COMPANY_NIU,response.getCompany().getNiu());
		editor.putBoolean(COMPANY_IS_DEALER,response.getCompany().isIs_dealer());

		editor.putLong(EMPLOYEE_ID,response.getEmployee().getId());
		editor.putString(EMPLOYEE_CODE,response.getEmployee().getCode());
		editor.putString(EMPLOYEE_FIRST_NAME,response.getEmployee().getFirst_name());
		editor.putString(EMPLOYEE_LAST_NAME,response.getEmployee().getLast_name());
		editor.putString(EMPLOYEE_PHONE,response.getEmployee().getPhone());
		editor.putString(EMPLOYEE_EMAIL,response.getEmployee().getEmail());
		editor.putBoolean(EMPLOYEE_CAN_COMPLETE_SALE,response.getEmployee().isCan_complete_sale());

		// Terminal ids are longs, matching the getLong calls in the getters.
		editor.putLong(TERMINAL_ID,response.getTerminal().getId());
		editor.putString(TERMINAL_CODE,response.getTerminal().getCode());
		editor.putString(TERMINAL_NAME,response.getTerminal().getName());
		editor.putString(TERMINAL_PHONE,response.getTerminal().getPhone());
		editor.putBoolean(TERMINAL_IS_ACTIVE,response.getTerminal().isIs_active());
		editor.putBoolean(TERMINAL_IS_PRINT_DRAFT,response.getTerminal().isIs_print_draft());
		editor.putBoolean(TERMINAL_IS_CAN_DELETE_ORDERS,response.getTerminal().isIs_can_delete_orders());
		editor.putLong(TERMINAL_CLIENT_ID,response.getTerminal().getClient_id());
		editor.putLong(TERMINAL_WAREHOUSE_ID,response.getTerminal().getWarehouse_id());
		editor.putString(TERMINAL_WAREHOUSE_NAME,response.getTerminal().getWarehouse_name());

		editor.putFloat(ACCOUNT_BALANCE, (float)response.getAccount_balance());
		editor.putFloat(BONUS_ACCOUNT_BALANCE, (float)response.getBonus_account_balance());
		editor.putString(ACCOUNT_EXPIRY_DATE, response.getAccount_expiry_date());

		editor.putString(DIGIBOX_BUSINESS_CURRENCY_CODE, response.getBusiness_currency_code());
		editor.putFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE, (float)response.getBusiness_currency_exchange_rate());

		editor.putFloat(DIGIBOX_COMMISSION_RATE_ON_DIGIBOX_CASH_WITHDRAW, (float)response.getDigibox_commission_rate_withdraw());
		editor.putFloat(DIGIBOX_COMMISSION_RATE_ON_MOMO_WITHDRAW, (float)response.getDigibox_commission_rate_momo_withdraw());

		// Only the product and customer counts are written here. The agent, dealer, order and
		// terminal counts keep the values from an earlier manager or stock manager save.
		editor.putInt(PRODUCT_COUNT,response.getProduct_count());
		editor.putInt(CUSTOMERS_COUNT,response.getCustomer_count());

		editor.putFloat(CASH_SALES, (float)response.getCash_sales());
		editor.putFloat(CREDIT_SALES, (float)response.getCredit_sales());
		editor.putFloat(MOMO_SALES, (float)response.getMomo_sales());
		editor.putFloat(DEBIT_SALES, (float)response.getDebit_sales());
		editor.putFloat(CASH_OUTS, (float)response.getCash_outs());
		editor.putFloat(CASH_SALES_Y, (float)response.getCash_sales_y());
		editor.putFloat(CREDIT_SALES_Y, (float)response.getCredit_sales_y());
		editor.putFloat(MOMO_SALES_Y, (float)response.getMomo_sales_y());
		editor.putFloat(DEBIT_SALES_Y, (float)response.getDebit_sales_y());
		editor.putFloat(CASH_OUTS_Y, (float)response.getCash_outs_y());

		// Today and yesterday totals are written in a different order from the getter's reads;
		// this does not matter because each value has its own key.
		editor.putFloat(TODAY_SALES, (float)response.getToday_sales());
		editor.putFloat(TODAY_EXPENSES, (float)response.getToday_expenses());
		editor.putFloat(TODAY_CASH, (float)response.getToday_cash());

		editor.putFloat(YESTERDAY_SALES, (float) response.getYesterday_sales());
		editor.putFloat(YESTERDAY_CASH, (float)response.getYesterday_cash());
		editor.putFloat(YESTERDAY_EXPENSES, (float)response.getYesterday_expenses());

		editor.putFloat(VAULT_BALANCE,(float)response.getVault_balance());
		editor.putString(VAULT_NAME,response.getVault_name());

		editor.apply();
	}

	/**
	 * Same shape as getPOSAppDashboardResponse plus four extra counts, and it returns null without
	 * a token.
	 */
	public ManagerAppDashboardResponse getManagerAppDashboardResponse(){
		if (!isLoggedIn()){
			return null;
		}

		ManagerAppDashboardResponse response = new ManagerAppDashboardResponse();

		response.setApp_contact_phones(pref.getString(APP_CONTACT_PHONES,""));
		response.setApp_contact_email(pref.getString(APP_CONTACT_EMAIL,""));
		response.setApp_website(pref.getString(APP_WEBSITE,""));

		Terminal terminal = new Terminal();
		terminal.setId(pref.getLong(TERMINAL_ID,0));
		terminal.setCode(pref.getString(TERMINAL_CODE,null));
		terminal.setName(pref.getString(TERMINAL_NAME,null));
		terminal.setPhone(pref.getString(TERMINAL_PHONE,null));
		terminal.setIs_active(pref.getBoolean(TERMINAL_IS_ACTIVE,false));
		terminal.setIs_print_draft(pref.getBoolean(TERMINAL_IS_PRINT_DRAFT,false));
		terminal.setIs_can_delete_orders(pref.getBoolean(TERMINAL_IS_CAN_DELETE_ORDERS,false));
		terminal.setClient_id(pref.getLong(TERMINAL_CLIENT_ID,0));
		terminal.setWarehouse_id(pref.getLong(TERMINAL_WAREHOUSE_ID,0));
		terminal.setWarehouse_name(pref.getString(TERMINAL_WAREHOUSE_NAME,null));
		response.setTerminal(terminal);

		response.setAccount_balance(pref.getFloat(ACCOUNT_BALANCE,0));
		response.setBonus_account_balance(pref.getFloat(BONUS_ACCOUNT_BALANCE,0));
		response.setAccount_expiry_date(pref.getString(ACCOUNT_EXPIRY_DATE,null));

		response.setBusiness_currency_code(pref.getString(DIGIBOX_BUSINESS_CURRENCY_CODE,null));
		response.setBusiness_currency_exchange_rate(pref.getFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE,0));

		response.setDigibox_commission_rate_withdraw(pref.getFloat(DIGIBOX_COMMISSION_RATE_ON_DIGIBOX_CASH_WITHDRAW,0));
		response.setDigibox_commission_rate_momo_withdraw(pref.getFloat(DIGIBOX_COMMISSION_RATE_ON_MOMO_WITHDRAW,0));

		// Agent, dealer and e-order counts come only from setManagerAppDashboardResponse. The
		// terminal count may instead come from the stock manager setter, whichever saved last.
		response.setAgent_count(pref.getInt(AGENT_COUNT,0));
		response.setDealer_count(pref.getInt(DEALER_COUNT,0));
		response.setE_order_count(pref.getInt(E_ORDER_COUNT,0));
		response.setProduct_count(pref.getInt(PRODUCT_COUNT,0));
		response.setTerminal_count(pref.getInt(TERMINAL_COUNT,0));
		response.setCustomer_count(pref.getInt(CUSTOMERS_COUNT,0));

		response.setCash_sales(pref.getFloat(CASH_SALES,0));
		response.setCredit_sales(pref.getFloat(CREDIT_SALES, 0));
		response.setMomo_sales(pref.getFloat(MOMO_SALES, 0));
		response.setDebit_sales(pref.getFloat(DEBIT_SALES,0));
		response.setCash_outs(pref.getFloat(CASH_OUTS, 0));
		response.setCash_sales_y(pref.getFloat(CASH_SALES_Y,0));
		response.setCredit_sales_y(pref.getFloat(CREDIT_SALES_Y, 0));
		response.setMomo_sales_y(pref.getFloat(MOMO_SALES_Y,0));
		response.setDebit_sales_y(pref.getFloat(DEBIT_SALES_Y, 0));
		response.setCash_outs_y(pref.getFloat(CASH_OUTS_Y,0));


		response.setToday_cash(pref.getFloat(TODAY_CASH,0));
		response.setToday_sales(pref.getFloat(TODAY_SALES,0));
		response.setToday_expenses(pref.getFloat(TODAY_EXPENSES,0));

		response.setYesterday_sales(pref.getFloat(YESTERDAY_SALES,0));
		response.setYesterday_cash(pref.getFloat(YESTERDAY_CASH,0));
		response.setYesterday_expenses(pref.getFloat(YESTERDAY_EXPENSES,0));

		response.setVault_balance(pref.getFloat(VAULT_BALANCE,0));
		response.setVault_name(pref.getString(VAULT_NAME,null));

		return response;
	}
	/**
	 * Saves the manager dashboard. It needs non-null company, employee and terminal, and writes
	 * the same keys as the POS setter plus four counts.
	 */
	public void setManagerAppDashboardResponse(ManagerAppDashboardResponse response){
		editor = pref.edit();

		editor.putString(APP_CONTACT_PHONES, response.getApp_contact_phones());
		editor.putString(APP_CONTACT_EMAIL, response.getApp_contact_email());
		editor.putString(APP_WEBSITE, response.getApp_website());

		editor.putString(COMPANY_NAME,response.getCompany().getName());
		editor.putString(COMPANY_SMS_NAME,response.getCompany().getSms_name());
		editor.putString(COMPANY_INVOICE_NAME,response.getCompany().getInvoice_name());
		editor.putString(COMPANY_INVOICE_CURRENCY,response.getCompany().getInvoice_currency());
		editor.putString(COMPANY_AVATAR_BASE64,response.getCompany().getAvatar_base64());
		editor.putString(COMPANY_PHONE,response.getCompany().getPhone());
		editor.putString(COMPANY_CONTACT_PHONES,response.getCompany().getContact_phones());
		editor.putString(COMPANY_EMAIL,response.getCompany().getEmail());
		editor.putString(COMPANY_FACEBOOK,response.getCompany().getFacebook());
		editor.putString(COMPANY_TWITTER,response.getCompany().getTwitter());
		editor.putString(COMPANY_INSTAGRAM,response.getCompany().getInstagram());
		editor.putString(COMPANY_WEBSITE,response.getCompany().getWebsite());
		editor.putString(COMPANY_ADDRESS_LINE,response.getCompany().getAddress_line());
		editor.putString(COMPANY_RCCM,response.getCompany().getRccm());
		editor.putString(COMPANY_NIU,response.getCompany().getNiu());
		editor.putBoolean(COMPANY_IS_DEALER,response.getCompany().isIs_dealer());

		editor.putLong(EMPLOYEE_ID,response.getEmployee().getId());
		editor.putString(EMPLOYEE_CODE,response.getEmployee().getCode());
		editor.putString(EMPLOYEE_FIRST_NAME,response.getEmployee().getFirst_name());
		editor.putString(EMPLOYEE_LAST_NAME,response.getEmployee().getLast_name());
		editor.putString(EMPLOYEE_PHONE,response.getEmployee().getPhone());
		editor.putString(EMPLOYEE_EMAIL,response.getEmployee().getEmail());
		editor.putBoolean(EMPLOYEE_CAN_COMPLETE_SALE,response.getEmployee().isCan_complete_sale());

		editor.putLong(TERMINAL_ID,response.getTerminal().getId());
		editor.putString(TERMINAL_CODE,response.getTerminal().getCode());
		editor.putString(TERMINAL_NAME,response.getTerminal().getName());
		editor.putString(TERMINAL_PHONE,response.getTerminal().getPhone());
		editor.putBoolean(TERMINAL_IS_ACTIVE,response.getTerminal().isIs_active());
		editor.putBoolean(TERMINAL_IS_PRINT_DRAFT,response.getTerminal().isIs_print_draft());
		editor.putBoolean(TERMINAL_IS_CAN_DELETE_ORDERS,response.getTerminal().isIs_can_delete_orders());
		editor.putLong(TERMINAL_CLIENT_ID,response.getTerminal().getClient_id());
		editor.putLong(TERMINAL_WAREHOUSE_ID,response.getTerminal().getWarehouse_id());
		editor.putString(TERMINAL_WAREHOUSE_NAME,response.getTerminal().getWarehouse_name());

		editor.putFloat(ACCOUNT_BALANCE, (float)response.getAccount_balance());
		editor.putFloat(BONUS_ACCOUNT_BALANCE, (float)response.getBonus_account_balance());
		editor.putString(ACCOUNT_EXPIRY_DATE, response.getAccount_expiry_date());

		editor.putString(DIGIBOX_BUSINESS_CURRENCY_CODE, response.getBusiness_currency_code());
		editor.putFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE, (float)response.getBusiness_currency_exchange_rate());

		editor.putFloat(DIGIBOX_COMMISSION_RATE_ON_DIGIBOX_CASH_WITHDRAW, (float)response.getDigibox_commission_rate_withdraw());
		editor.putFloat(DIGIBOX_COMMISSION_RATE_ON_MOMO_WITHDRAW, (float)response.getDigibox_commission_rate_momo_withdraw());

		// Six counts are written. AGENT_COUNT, DEALER_COUNT and E_ORDER_COUNT have no other writer
		// in this class.
		editor.putInt(AGENT_COUNT,response.getAgent_count());
		editor.putInt(DEALER_COUNT,response.getDealer_count());
		editor.putInt(E_ORDER_COUNT,response.getE_order_count());
		editor.putInt(PRODUCT_COUNT,response.getProduct_count());
		editor.putInt(TERMINAL_COUNT,response.getTerminal_count());
		editor.putInt(CUSTOMERS_COUNT,response.getCustomer_count());

		editor.putFloat(CASH_SALES, (float)response.getCash_sales());
		editor.putFloat(CREDIT_SALES, (float)response.getCredit_sales());
		editor.putFloat(MOMO_SALES, (float)response.getMomo_sales());
		editor.putFloat(DEBIT_SALES, (float)response.getDebit_sales());
		editor.putFloat(CASH_OUTS, (float)response.getCash_outs());
		editor.putFloat(CASH_SALES_Y, (float)response.getCash_sales_y());
		editor.putFloat(CREDIT_SALES_Y, (float)response.getCredit_sales_y());
		editor.putFloat(MOMO_SALES_Y, (float)response.getMomo_sales_y());
		editor.putFloat(DEBIT_SALES_Y, (float)response.getDebit_sales_y());
		editor.putFloat(CASH_OUTS_Y, (float)response.getCash_outs_y());

		editor.putFloat(TODAY_SALES,(float) response.getToday_sales());
		editor.putFloat(TODAY_CASH, (float)response.getToday_cash());
		editor.putFloat(TODAY_EXPENSES, (float)response.getToday_expenses());

		editor.putFloat(YESTERDAY_SALES, (float)response.getYesterday_sales());
		editor.putFloat(YESTERDAY_CASH, (float)response.getYesterday_cash());
		editor.putFloat(YESTERDAY_EXPENSES, (float)response.getYesterday_expenses());

		editor.putFloat(VAULT_BALANCE, (float)response.getVault_balance());
		editor.putString(VAULT_NAME, response.getVault_name());

		editor.apply();
	}

	/**
	 * Returns the stock manager dashboard rebuilt from storage, or null without a token. It
	 * carries no sales, daily or vault values.
	 */
	public StockManagerAppDashboardResponse getStockManagerAppDashboardResponse(){
		if (!isLoggedIn()){
			return null;
		}

		StockManagerAppDashboardResponse response = new StockManagerAppDashboardResponse();

		response.setApp_contact_phones(pref.getString(APP_CONTACT_PHONES,""));
		response.setApp_contact_email(pref.getString(APP_CONTACT_EMAIL,""));
		response.setApp_website(pref.getString(APP_WEBSITE,""));

		Terminal terminal = new Terminal();
		terminal.setId(pref.getLong(TERMINAL_ID,0));
		terminal.setCode(pref.getString(TERMINAL_CODE,null));
		terminal.setName(pref.getString(TERMINAL_NAME,null));
		terminal.setPhone(pref.getString(TERMINAL_PHONE,null));
		terminal.setIs_active(pref.getBoolean(TERMINAL_IS_ACTIVE,false));
		terminal.setIs_print_draft(pref.getBoolean(TERMINAL_IS_PRINT_DRAFT,false));
		terminal.setIs_can_delete_orders(pref.getBoolean(TERMINAL_IS_CAN_DELETE_ORDERS,false));
		terminal.setClient_id(pref.getLong(TERMINAL_CLIENT_ID,0));
		terminal.setWarehouse_id(pref.getLong(TERMINAL_WAREHOUSE_ID,0));
		terminal.setWarehouse_name(pref.getString(TERMINAL_WAREHOUSE_NAME,null));
		response.setTerminal(terminal);

		response.setAccount_balance(pref.getFloat(ACCOUNT_BALANCE,0));
		response.setBonus_account_balance(pref.getFloat(BONUS_ACCOUNT_BALANCE,0));
		response.setAccount_expiry_date(pref.getString(ACCOUNT_EXPIRY_DATE,null));

		response.setBusiness_currency_code(pref.getString(DIGIBOX_BUSINESS_CURRENCY_CODE,null));
		response.setBusiness_currency_exchange_rate(pref.getFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE,0));

		response.setWarehouse_count(pref.getInt(WAREHOUSE_COUNT,0));
		response.setTerminal_count(pref.getInt(TERMINAL_COUNT,0));

		// The four category counts are stored independently, and nothing here checks them against
		// PRODUCT_COUNT.
		response.setProduct_count(pref.getInt(PRODUCT_COUNT,0));
		response.setSalable_product_count(pref.getInt(SALABLE_PRODUCT_COUNT,0));
		response.setStock_product_count(pref.getInt(STOCK_PRODUCT_COUNT,0));
		response.setSalable_stock_product_count(pref.getInt(SALABLE_STOCK_PRODUCT_COUNT,0));
		response.setNon_salable_non_stock_product_count(pref.getInt(NON_SALABLE_NON_STOCK_PRODUCT_COUNT,0));

		return response;
	}
	/**
	 * Saves the stock manager dashboard with full company, employee and terminal data, all of
	 * which must be non-null.
	 */
	public void setStockManagerAppDashboardResponse(StockManagerAppDashboardResponse response){
		editor = pref.edit();

		editor.putString(APP_CONTACT_PHONES, response.getApp_contact_phones());
		editor.putString(APP_CONTACT_EMAIL, response.getApp_contact_email());
		editor.putString(APP_WEBSITE, response.getApp_website());

		editor.putString(COMPANY_NAME,response.getCompany().getName());
		editor.putString(COMPANY_SMS_NAME,response.getCompany().getSms_name());
		editor.putString(COMPANY_INVOICE_NAME,response.getCompany().getInvoice_name());
		editor.putString(COMPANY_INVOICE_CURRENCY,response.getCompany().getInvoice_currency());
		editor.putString(COMPANY_AVATAR_BASE64,response.getCompany().getAvatar_base64());
		editor.putString(COMPANY_PHONE,response.getCompany().getPhone());
		editor.putString(COMPANY_CONTACT_PHONES,response.getCompany().getContact_phones());
		editor.putString(COMPANY_EMAIL,response.getCompany().getEmail());
		editor.putString(COMPANY_FACEBOOK,response.getCompany().getFacebook());
		editor.putString(COMPANY_TWITTER,response.getCompany().getTwitter());
		editor.putString(COMPANY_INSTAGRAM,response.getCompany().getInstagram());
		editor.putString(COMPANY_WEBSITE,response.getCompany().getWebsite());
		editor.putString(COMPANY_ADDRESS_LINE,response.getCompany().getAddress_line());
		editor.putString(COMPANY_RCCM,response.getCompany().getRccm());
		editor.putString(COMPANY_NIU,response.getCompany().getNiu());
		editor.putBoolean(COMPANY_IS_DEALER,response.getCompany().isIs_dealer());

		editor.putLong(EMPLOYEE_ID,response.getEmployee().getId());
		editor.putString(EMPLOYEE_CODE,response.getEmployee().getCode());
		editor.putString(EMPLOYEE_FIRST_NAME,response.getEmployee().getFirst_name());
		editor.putString(EMPLOYEE_LAST_NAME,response.getEmployee().getLast_name());
		editor.putString(EMPLOYEE_PHONE,response.getEmployee().getPhone());
		editor.putString(EMPLOYEE_EMAIL,response.getEmployee().getEmail());
		editor.putBoolean(EMPLOYEE_CAN_COMPLETE_SALE,response.getEmployee().isCan_complete_sale());

		editor.putLong(TERMINAL_ID,response.getTerminal().getId());
		editor.putString(TERMINAL_CODE,response.getTerminal().getCode());
		editor.putString(TERMINAL_NAME,response.getTerminal().getName());
		editor.putString(TERMINAL_PHONE,response.getTerminal().getPhone());
		editor.putBoolean(TERMINAL_IS_ACTIVE,response.getTerminal().isIs_active());
		editor.putBoolean(TERMINAL_IS_PRINT_DRAFT,response.getTerminal().isIs_print_draft());
		editor.putBoolean(TERMINAL_IS_CAN_DELETE_ORDERS,response.getTerminal().isIs_can_delete_orders());
		editor.putLong(TERMINAL_CLIENT_ID,response.getTerminal().getClient_id());
		editor.putLong(TERMINAL_WAREHOUSE_ID,response.getTerminal().getWarehouse_id());
		editor.putString(TERMINAL_WAREHOUSE_NAME,response.getTerminal().getWarehouse_name());

		editor.putFloat(ACCOUNT_BALANCE, (float)response.getAccount_balance());
		editor.putFloat(BONUS_ACCOUNT_BALANCE, (float)response.getBonus_account_balance());
		editor.putString(ACCOUNT_EXPIRY_DATE, response.getAccount_expiry_date());

		editor.putString(DIGIBOX_BUSINESS_CURRENCY_CODE, response.getBusiness_currency_code());
		editor.putFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE, (float)response.getBusiness_currency_exchange_rate());

		// WAREHOUSE_COUNT and the category counts have no other writer. TERMINAL_COUNT and
		// PRODUCT_COUNT overwrite the values left by manager or POS saves.
		editor.putInt(WAREHOUSE_COUNT,response.getWarehouse_count());
		editor.putInt(TERMINAL_COUNT,response.getTerminal_count());

		editor.putInt(PRODUCT_COUNT,response.getProduct_count());
		editor.putInt(SALABLE_PRODUCT_COUNT,response.getSalable_product_count());
		editor.putInt(STOCK_PRODUCT_COUNT,response.getStock_product_count());
		editor.putInt(SALABLE_STOCK_PRODUCT_COUNT,response.getSalable_stock_product_count());
		editor.putInt(NON_SALABLE_NON_STOCK_PRODUCT_COUNT,response.getNon_salable_non_stock_product_count());

		editor.apply();
	}

	/**
	 * Returns only the three contact fields, or null without a token. Nothing else that the
	 * integrator setter writes is set on the result.
	 */
	public IntegratorAppDashboardResponse getIntegratorAppDashboardResponse(){
		if (!isLoggedIn()){
			return null;
		}

		IntegratorAppDashboardResponse response = new IntegratorAppDashboardResponse();

		response.setApp_contact_phones(pref.getString(APP_CONTACT_PHONES,""));
		response.setApp_contact_email(pref.getString(APP_CONTACT_EMAIL,""));
		response.setApp_website(pref.getString(APP_WEBSITE,""));

		return response;
	}
	/**
	 * Saves the contact fields, seven company keys and all employee keys; no balance, terminal or
	 * count key is touched. Company and employee must be non-null.
	 */
	public void setIntegratorAppDashboardResponse(IntegratorAppDashboardResponse response){
		editor = pref.edit();

		editor.putString(APP_CONTACT_PHONES, response.getApp_contact_phones());
		editor.putString(APP_CONTACT_EMAIL, response.getApp_contact_email());
		editor.putString(APP_WEBSITE, response.getApp_website());

		// Same seven-key company subset as the users wallet setter, so the remaining company keys
		// keep their earlier values.
		editor.putString(COMPANY_NAME,response.getCompany().getName());
		editor.putString(COMPANY_SMS_NAME,response.getCompany().getSms_name());
		editor.putString(COMPANY_PHONE,response.getCompany().getPhone());
		editor.putString(COMPANY_ADDRESS_LINE,response.getCompany().getAddress_line());
		editor.putString(COMPANY_RCCM,response.getCompany().getRccm());
		editor.putString(COMPANY_NIU,response.getCompany().getNiu());
		editor.putBoolean(COMPANY_IS_DEALER,response.getCompany().isIs_dealer());

		editor.putLong(EMPLOYEE_ID,response.getEmployee().getId());
		editor.putString(EMPLOYEE_CODE,response.getEmployee().getCode());
		editor.putString(EMPLOYEE_FIRST_NAME,response.getEmployee().getFirst_name());
		editor.putString(EMPLOYEE_LAST_NAME,response.getEmployee().getLast_name());
		editor.putString(EMPLOYEE_PHONE,response.getEmployee().getPhone());
		editor.putString(EMPLOYEE_EMAIL,response.getEmployee().getEmail());
		editor.putBoolean(EMPLOYEE_CAN_COMPLETE_SALE,response.getEmployee().isCan_complete_sale());

		editor.apply();
	}

	/**
	 * Returns the partner dashboard with contact, account and currency fields only, or null
	 * without a token.
	 */
	public PartnerAppDashboardResponse getPartnerAppDashboardResponse(){
		if (!isLoggedIn()){
			return null;
		}

		PartnerAppDashboardResponse response = new PartnerAppDashboardResponse();

		response.setApp_contact_phones(pref.getString(APP_CONTACT_PHONES,""));
		response.setApp_contact_email(pref.getString(APP_CONTACT_EMAIL,""));
		response.setApp_website(pref.getString(APP_WEBSITE,""));

		response.setAccount_balance(pref.getFloat(ACCOUNT_BALANCE,0));
		response.setBonus_account_balance(pref.getFloat(BONUS_ACCOUNT_BALANCE,0));
		response.setAccount_expiry_date(pref.getString(ACCOUNT_EXPIRY_DATE,null));

		response.setBusiness_currency_code(pref.getString(DIGIBOX_BUSINESS_CURRENCY_CODE,null));
		response.setBusiness_currency_exchange_rate(pref.getFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE,0));

		return response;
	}
	/**
	 * Saves the partner dashboard. Its account and currency keys are shared with other dashboards,
	 * so a later POS, manager or stock manager save replaces them.
	 */
	public void setPartnerAppDashboardResponse(PartnerAppDashboardResponse response){
		editor = pref.edit();

		editor.putString(APP_CONTACT_PHONES, response.getApp_contact_phones());
		editor.putString(APP_CONTACT_EMAIL, response.getApp_contact_email());
		editor.putString(APP_WEBSITE, response.getApp_website());

		editor.putFloat(ACCOUNT_BALANCE, (float)response.getAccount_balance());
		editor.putFloat(BONUS_ACCOUNT_BALANCE, (float)response.getBonus_account_balance());
		editor.putString(ACCOUNT_EXPIRY_DATE, response.getAccount_expiry_date());

		editor.putString(DIGIBOX_BUSINESS_CURRENCY_CODE, response.getBusiness_currency_code());
		editor.putFloat(DIGIBOX_BUSINESS_CURRENCY_EXCHANGE_RATE, (float)response.getBusiness_currency_exchange_rate());

		// Ten company keys are written here. Contact phones, email, the three social keys and
		// website are left as they were.
		editor.putString(COMPANY_NAME,response.getCompany().getName());
		editor.putString(COMPANY_SMS_NAME,response.getCompany().getSms_name());
		editor.putString(COMPANY_INVOICE_NAME,response.getCompany().getInvoice_name());
		editor.putString(COMPANY_INVOICE_CURRENCY,response.getCompany().getInvoice_currency());
		editor.putString(COMPANY_AVATAR_BASE64,response.getCompany().getAvatar_base64());
		editor.putString(COMPANY_PHONE,response.getCompany().getPhone());
		editor.putString(COMPANY_ADDRESS_LINE,response.getCompany().getAddress_line());
		editor.putString(COMPANY_RCCM,response.getCompany().getRccm());
		editor.putString(COMPANY_NIU,response.getCompany().getNiu());
		editor.putBoolean(COMPANY_IS_DEALER,response.getCompany().isIs_dealer());

		// Employee keys are written after the company ones. Order inside one editor does not
		// change the result, because apply commits all of them together.
		editor.putLong(EMPLOYEE_ID,response.getEmployee().getId());
		editor.putString(EMPLOYEE_CODE,response.getEmployee().getCode());
		editor.putString(EMPLOYEE_FIRST_NAME,response.getEmployee().getFirst_name());
		editor.putString(EMPLOYEE_LAST_NAME,response.getEmployee().getLast_name());
		editor.putString(EMPLOYEE_PHONE,response.getEmployee().getPhone());
		editor.putString(EMPLOYEE_EMAIL,response.getEmployee().getEmail());
		editor.putBoolean(EMPLOYEE_CAN_COMPLETE_SALE,response.getEmployee().isCan_complete_sale());

		// Until this apply runs, none of the puts above are visible to getters.
		editor.apply();
	}


}
