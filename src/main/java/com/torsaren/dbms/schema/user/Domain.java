/*
 * Holds one service domain's settings and answers permission questions from them. Codes for
 * status, service level, menus and media are stored as raw strings and parsed through the enum
 * helpers each time they are read. The comma-joined Types and Labels getters are built from those
 * parsed arrays. setDomainProperty copies DomainProperty rows into useCompactArticle and
 * allowedIP, which getUseCompactArticle and isAllowedIP then read, so properties must be applied
 * before those checks. isValidServiceDay, isAllowedService and isAllowedIP each gate access on a
 * different setting.
 */
package com.torsaren.dbms.schema.user;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.service.DomainPropertyType;
import com.torsaren.constant.service.MenuType;
import com.torsaren.constant.service.ServiceLevel;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Schema;
import com.torsaren.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 서비스 도메인 스키마 (서비스 레벨에 따른 이용 권한 설정)
 * 
 * 
 */
public class Domain extends Schema {
	/** id */
	private int domainID;

	/** 도메인 이름 */
	private String domainName;

	/** datasift 사용 여부 */
	private String useDatasift;

	/** 서비스 상태 */
	private String status;

	/** 사용자 서비스 레벨 */
	private String serviceLevel;

	/** 세부 서비스 레벨 관련 메모 */
	private String serviceMemo;

	/** 서비스 이용 대상 기간 시작 (yyyyMMdd) */
	private String serviceDayFrom;

	/** 서비스 이용 대상 기간 끝 (yyyyMMdd) */
	private String serviceDayTo;

	/** 이용 가능한 서비스 메뉴 번호 : comma seperated type codes */
	private String serviceMenu;

	/** 이용 가능한 서비스 매체 번호 : comma seperated type codes */
	private String serviceMedia;

	/** 서비스 접근 금지된 메뉴 번호 : comma seperated type codes */
	private String serviceMenuBlock;

	/** 서비스 유형 */
	private String serviceType;
	
	/**
	 * Package-private and filled by setDomainProperty (allowedIP also by setAllowedIP); false and
	 * null are the defaults, and a null allowedIP means isAllowedIP admits every address.
	 */
	boolean useCompactArticle;
	String allowedIP;
	private String scrapEmailTemplate;
	
	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getUseDatasift() {
		return useDatasift;
	}

	public void setUseDatasift(String useDatasift) {
		this.useDatasift = useDatasift;
	}

	public void setAllowedIP(String allowedIP) {
		this.allowedIP = allowedIP;
	}

	public FlagType getStatus() {
		return FlagType.parse(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ServiceLevel getServiceLevel() {		
		return ServiceLevel.parse(serviceLevel);
	}

	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public String getServiceMemo() {
		return serviceMemo;
	}

	public void setServiceMemo(String serviceMemo) {
		this.serviceMemo = serviceMemo;
	}

	public String getServiceDayFrom() {
		return serviceDayFrom;
	}
	
	public String getFormedServiceDayFrom() {
		return DateUtil.getGeneralFormedTime(serviceDayFrom);		
	}

	public void setServiceDayFrom(String serviceDayFrom) {
		this.serviceDayFrom = serviceDayFrom;
	}

	public String getServiceDayTo() {
		return serviceDayTo;
	}
	
	public boolean isValidServiceDay() {
		// Formatting today as eight-digit yyyyMMdd makes string order equal calendar order, so
		// compareTo works as a date comparison.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd", Locale.KOREA);
        Date currentTime = new Date();
        String timeStr = formatter.format(currentTime);
        // Both bounds are inclusive and must be non-null, because String.compareTo throws
        // NullPointerException on a null argument.
        if(timeStr.compareTo(serviceDayFrom) >= 0 && timeStr.compareTo(serviceDayTo) <= 0) {
        	return true;
        }
        return false;
	}

	public String getFormedServiceDayTo() {
		return DateUtil.getGeneralFormedTime(serviceDayTo);		
	}
	
	public void setServiceDayTo(String serviceDayTo) {
		this.serviceDayTo = serviceDayTo;
	}
	
	public void setSerivceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public MenuType [] getServiceMenu() {
		return MenuType.parseList(serviceMenu);
	}
	
	public String getServiceMenuTypes() {
		MenuType [] menu = getServiceMenu();
		// Each type is prefixed with a comma and the leading one is dropped at the end, so types A
		// and B give ",A,B" and then "A,B"; a null menu array gives an empty string.
		String str = "";
		if(menu != null) {
			for(MenuType one : menu) {
				str = str + "," + one.getType(); 
			}
		}
		return str.isEmpty() ? str : str.substring(1).trim();
	}
	
	public String getServiceMenuLabels() {
		MenuType [] menu = getServiceMenu();
		String str = "";
		// A null parse result is shown as every MenuType, so the labels read as "all menus" rather
		// than empty.
		if(menu == null) {
			menu = MenuType.values();
		}
		
		for(MenuType one : menu) {
			str = str + ", " + one.getLabel();
		}
		
		// substring(2) strips the leading ", " separator; an empty array leaves str empty and it
		// is returned as is.
		return str.isEmpty() ? str : str.substring(2);
	}

	public void setServiceMenu(String serviceMenu) {
		this.serviceMenu = serviceMenu;
	}
	
	public boolean isAllowedService(String menuType) {
		// An unset or empty menu list allows every menu.
		if(serviceMenu == null || serviceMenu.isEmpty()) {
			return true;
		} else {
			MenuType mt = MenuType.parse(menuType);	
			// The stored codes are split on commas and whitespace, so "1, 3" becomes ["1","3"],
			// and the result is true only if one token equals mt.getValue() by String equality.
			return Arrays.asList(serviceMenu.trim().split("[,\\s]+")).contains(mt.getValue());
		}
	}
	
	public void setScrapEmailTemplate(String templateID) {
		scrapEmailTemplate = templateID;
	}
	
	public String getScrapEmailTemplate() {
		return scrapEmailTemplate;
	}
	
	public boolean hasScrapEmailTemplate() {
		// True only for a non-null, non-empty template ID.
		return scrapEmailTemplate != null && !scrapEmailTemplate.isEmpty();
	}

	// 소셜미디어 분석 유형
	public SiteType [] getServiceMedia() {
		return SiteType.parseList(serviceMedia);
	}
	
	public String getServiceMediaTypes() {
		SiteType [] site = getServiceMedia();
		String str = "";
		if(site != null) {
			for(SiteType one : site) {
				str = str + "," + one.getMediaType(); 
			}
		}
		return str.isEmpty() ? str : str.substring(1).trim();
	}

	public String getServiceMediaLabels() {
		SiteType [] site = getServiceMedia();
		String str = "";
		if(site == null) {
			// Unlike the menu labels, a null media array falls back to SiteType.getAllSiteType()
			// and labels are joined with "," without a space.
			site = SiteType.getAllSiteType();
		}
		for(SiteType one : site) {
			str = str + "," + one.getLabel();
		}
		return str.length() == 0 ? str : str.substring(1);
	}
	
	public void setServiceMedia(String serviceMedia) {
		this.serviceMedia = serviceMedia;
	}

	public MenuType [] getServiceMenuBlock() {
		return MenuType.parseList(serviceMenuBlock);
	}

	public void setServiceMenuBlock(String serviceMenuBlock) {
		this.serviceMenuBlock = serviceMenuBlock;
	}

	public String getServiceType() {
		return serviceType;
	}	

	public void setDomainProperty(List<DomainProperty> properties) {
		// A null or empty list resets both settings to their defaults; otherwise only properties
		// present in the list are changed and the rest keep their earlier values.
		if(properties == null || properties.size() == 0) {
			useCompactArticle = false;
			allowedIP = null;	
		} else {
			for(DomainProperty one : properties) {
				DomainPropertyType prop = DomainPropertyType.parse(one.name);
				
				switch(prop) {
				case USE_COMPACT_ARTICLE:
					// Any value other than "YES" in any letter case, including null, turns the
					// feature off.
					useCompactArticle = "YES".equalsIgnoreCase(one.value);
					break;
				case ALLOWED_IP:
					// An empty value is stored as null so isAllowedIP treats it as unrestricted.
					allowedIP = (one.value == null || one.value.isEmpty()) ? null : one.value;
					break;
				default:
					break;
				}
			}			
		}
	}
	
	public boolean getUseCompactArticle() {
		return useCompactArticle;
	}

	public boolean isAllowedIP(String ip) {
		if(allowedIP == null) {
			return true;
		}
		
		// allowedIP holds whitespace-separated entries, each an exact address or a dotted pattern
		// containing "*"; ip must be non-null here.
		String [] ips = allowedIP.split("[\\s]+");		
		String [] token = ip.split("\\.");
		
		// Entries are tried in order and the first match returns true; a mismatching wildcard
		// entry only breaks its inner loop so the next entry is still tried.
		for(String oneIP : ips) {
			if(oneIP.equals(ip)) {
				return true;
			} else if(oneIP.contains("*")) {
				// 와일드 카드가 있음
				String [] token2 = oneIP.split("\\.");
				for(int i=0; i<token.length && i<token2.length; i++) {
					if(token2[i].equals("*") && i == token2.length - 1) {
						return true;
					}
					if(!token2[i].equals("*") && !token2[i].equals(token[i])) {
						break;
					}
					if(i == token.length - 1) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
