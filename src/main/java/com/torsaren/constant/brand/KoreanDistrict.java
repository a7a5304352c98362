/*
 * Gives each of sixteen region constants a Korean-language name, a lowercase Latin-letter code and
 * a map of its sub-district names to their codes. Each constant builds its own sub-district map in
 * its constructor, during enum class initialisation, by dispatching on its Korean name to one fill
 * method. Static lookups convert between the two region identifiers by scanning values(): the get
 * variants return an empty string on a miss, while the parse variants throw. Sub-district keys and
 * codes repeat across regions, so callers must resolve the region first.
 */
package com.torsaren.constant.brand;

import java.util.HashMap;

public enum KoreanDistrict {
  /**
   * Each constant passes its Korean name first and its code second. setDistrict matches on the
   * first argument, so a new constant also needs a matching branch there, or its district map
   * stays null.
   */
  INCHON("인천광역시", "inchon"),
  KYEONGKI("경기도", "kyeongki"), 
  SEOUL("서울특별시", "seoul"), 
  KANGWON("강원도", "kangwon"),
  CHOONGNAM("충청남도", "choongnam"), 
  CHOONGBUK("충청북도", "choongbuk"), 
  DAEJEON("대전광역시", "daejeon"), 
  KYEONGBUK("경상북도", "kyeongbuk"), 
  KYEONGNAM("경상남도", "kyeongnam"), 
  JEONBUK("전라북도", "jeonbuk"),
  JEONNAM("전라남도", "jeonnam"), 
  KWANGJU("광주광역시", "kwangju"), 
  DAEGU("대구광역시", "daegu"), 
  WOOLSAN("울산광역시", "woolsan"), 
  BUSAN("부산광역시", "busan"), 
  JEJU("제주도", "jeju");

  /**
   * Korean region name. setDistrict dispatches on it, and getCode(String) and parseByKoreanName
   * compare against it.
   */
  private String korean;
  /**
   * Code compared by getKorean(String) and parseByCode. Nothing keeps codes distinct, so with a
   * duplicate the first constant in declaration order would win each scan.
   */
  private String code;
  /**
   * Sub-district table keyed by Korean name, with the code as value. It is built once per constant
   * and never reassigned after construction.
   */
  private HashMap<String, String> district;

  KoreanDistrict(String korean, String code) {
    this.korean = korean;
    this.code = code;
    // Must run after korean is assigned, because setDistrict compares this.korean; while it is
    // still null no branch matches and district stays null.
    setDistrict();
  }

  public String getKorean() {
    return this.korean;
  }

  /**
   * Instance getter, distinct from the static getCode(String) overload below, which resolves a
   * Korean name instead.
   */
  public String getCode() {
    return this.code;
  }
  
  /**
   * Linear scan in declaration order, at most sixteen comparisons. For example, KYEONGKI's Korean
   * name returns "kyeongki" on the second comparison. A null argument matches nothing, since
   * equals(null) is false, and falls through to the empty string.
   */
  public static String getCode(String koreanName) {
    for (KoreanDistrict one : values()) {
      if (one.korean.equals(koreanName))
        return one.code;
    }
    // A miss gives an empty string rather than null or an exception, so callers cannot tell an
    // unknown name from an empty code. Use parseByKoreanName when a miss must fail.
    return "";
  }
  
  /**
   * Mirrors getCode(String) with an exact, case-sensitive match on code: "Seoul" misses and
   * returns the empty string, while "seoul" returns SEOUL's Korean name.
   */
  public static String getKorean(String code) {
    for (KoreanDistrict one : values()) {
      if (one.code.equals(code))
        return one.korean;
    }
    return "";
  }

  /**
   * Same scan as getCode(String), but it returns the constant itself, which gives access to its
   * district map.
   */
  public static KoreanDistrict parseByKoreanName(String name) {
    for (KoreanDistrict one : values()) {
      if (one.korean.equals(name))
        return one;
    }
    // Thrown for any unmatched input, including null, whose message then reads "unknown name
    // null".
    throw new IllegalArgumentException("unknown name " + name);
  }

  /**
   * Exact match on the code. With "busan", the scan reaches BUSAN as the fifteenth constant.
   */
  public static KoreanDistrict parseByCode(String code) {
    for (KoreanDistrict one : values()) {
      if (one.code.equals(code))
        return one;
    }
    throw new IllegalArgumentException("unknown code " + code);
  }

  /**
   * Returns a raw HashMap type, so callers get unchecked entries. The reference is the constant's
   * own map, not a copy, so a put or remove by one caller is seen by every later caller of that
   * constant.
   */
  public HashMap getDistrict() {
    return this.district;
  }
  
  /**
   * A chain of sixteen string comparisons, one per constant, each calling the fill method that
   * assigns a new map to district. The literals must equal the constructor arguments exactly,
   * because there is no fallback branch.
   */
  private void setDistrict() {
    if ("인천광역시".equals(this.korean)) {
      setInchon();
    } else if ("경기도".equals(this.korean)) {
      setKyeongki();
    } else if ("서울특별시".equals(this.korean)) {
      setSeoul();
    } else if ("강원도".equals(this.korean)) {
      setKangwon();
    } else if ("충청남도".equals(this.korean)) {
      setChoongnam();
    } else if ("충청북도".equals(this.korean)) {
      setChoongbuk();
    } else if ("대전광역시".equals(this.korean)) {
      setDaejeon();
    } else if ("경상북도".equals(this.korean)) {
      setKyeongbuk();
    } else if ("경상남도".equals(this.korean)) {
      setKyeongnam();
    } else if ("전라북도".equals(this.korean)) {
      setJeonbuk();
    } else if ("전라남도".equals(this.korean)) {
      setJeonnam();
    } else if ("광주광역시".equals(this.korean)) {
      setKwangju();
    } else if ("대구광역시".equals(this.korean)) {
      setDaegu();
    } else if ("울산광역시".equals(this.korean)) {
      setWoolsan();
    } else if ("부산광역시".equals(this.korean)) {
      setBusan();
    } else if ("제주도".equals(this.korean)) {
      setJeju();
    }
  }
  
  /**
   * Each fill method passes an initial capacity equal to the number of puts that follow, here ten.
   * It is a sizing hint, not a limit; HashMap rounds it up to a power of two, sixteen in this
   * case. Iteration order of the resulting map is not the order of the puts.
   */
  private void setInchon() {
    this.district = new HashMap<>(10);
    this.district.put("강화군", "kanghwagun");
    this.district.put("서구", "seogu");
    this.district.put("중구", "junggu");
    this.district.put("동구", "donggu");
    this.district.put("남구", "namgu");
    this.district.put("연수구", "yeonsugu");
    this.district.put("계양구", "kyeyanggu");
    this.district.put("부평구", "boopyeonggu");
    this.district.put("남동구", "namdonggu");
    this.district.put("옹진군", "ongjingun");
  }
  
  /**
   * Thirty-one entries, with keys ending in 시 and 군 mixed in one flat map and no further nesting.
   */
  private void setKyeongki() {
    this.district = new HashMap<>(31);
    this.district.put("연천군", "yeoncheongun");
    this.district.put("동두천시", "donducheonsi");
    this.district.put("파주시", "pajusi");
    this.district.put("양주시", "yangjusi");
    this.district.put("포천시", "pocheonsi");
    this.district.put("가평군", "kapyeongun");
    this.district.put("고양시", "koyangsi");
    this.district.put("의정부시", "eoijeongbusi");
    this.district.put("남양주시", "namyangjusi");
    this.district.put("구리시", "gurisi");
    this.district.put("부천시", "bucheonsi");
    this.district.put("광명시", "kwangmyeongsi");
    this.district.put("과천시", "kwanchunsi");
    this.district.put("안양시", "anyangsi");
    this.district.put("의왕시", "eoiwangsi");
    this.district.put("성남시", "seongnamsi");
    this.district.put("하남시", "hanamsi");
    this.district.put("광주시", "kwangjusi");
    this.district.put("양평군", "yangpyeonggun");
    this.district.put("여주군", "yeojugun");
    this.district.put("안산시", "ansansi");
    this.district.put("군포시", "gunphosi");
    this.district.put("수원시", "suwonsi");
    this.district.put("용인시", "yonginsi");
    this.district.put("이천시", "icheonsi");
    this.district.put("화성시", "hwasungsi");
    this.district.put("오산시", "ohosansi");
    this.district.put("평택시", "pyeongtaeksi");
    this.district.put("안성시", "ansungsi");
    this.district.put("김포시", "kimposi");
    this.district.put("시흥시", "siheungsi");
  }
  
  private void setSeoul() {
    this.district = new HashMap<>(25);
    this.district.put("강서구", "kangsugu");
    this.district.put("양천구", "yangchungu");
    this.district.put("구로구", "gurogu");
    this.district.put("마포구", "maphogu");
    this.district.put("은평구", "enpyeonggu");
    this.district.put("서대문구", "seodaemoongu");
    this.district.put("종로구", "jongrogu");
    // The same Korean key appears in INCHON and DAEJEON, but here its code is "joonggu" instead of
    // "junggu", so a sub-district code depends on which region's map it was read from.
    this.district.put("중구", "joonggu");
    this.district.put("용산구", "yongsangu");
    this.district.put("영등포구", "yeongdeungphogu");
    this.district.put("동작구", "dongjakgu");
    this.district.put("금천구", "keumcheongu");
    this.district.put("관악구", "kwanakgu");
    this.district.put("서초구", "seochogu");
    this.district.put("강북구", "kangbukgu");
    this.district.put("성북구", "seongbukgu");
    this.district.put("도봉구", "dobonggu");
    this.district.put("노원구", "nhowongu");
    this.district.put("동대문구", "dongdaemoongu");
    this.district.put("성동구", "seongdonggu");
    this.district.put("강남구", "kangnamgu");
    this.district.put("중랑구", "joongrangu");
    this.district.put("광진구", "kwangjingu");
    this.district.put("강동구", "kangdonggu");
    this.district.put("송파구", "songphagu");
  }
  
  private void setKangwon() {
    this.district = new HashMap<>(18);
    this.district.put("철원군", "cheolwongun");
    this.district.put("화천군", "hwacheongun");
    this.district.put("양구군", "yanggugun");
    this.district.put("고성군", "kosunggun");
    this.district.put("춘천시", "chooncheonsi");
    this.district.put("인제군", "injaegun");
    this.district.put("속초시", "sokchosi");
    this.district.put("양양군", "yangyanggun");
    this.district.put("홍천군", "hongcheongun");
    this.district.put("강릉시", "kangreungsi");
    this.district.put("횡성군", "hweoingsunggun");
    this.district.put("평창군", "pyeongchanggun");
    this.district.put("원주시", "wonjusi");
    this.district.put("영월군", "youngwalgun");
    this.district.put("정선군", "jungsungun");
    this.district.put("동해시", "donghaesi");
    this.district.put("삼척시", "samchuksi");
    this.district.put("태백시", "taebaeksi");
  }
  
  /**
   * Every key in this method is distinct. A repeated key would silently replace the earlier code
   * and leave the map one entry short of its capacity argument.
   */
  private void setChoongnam() {
    this.district = new HashMap<>(16);
    this.district.put("태안군", "taeangun");
    this.district.put("서산시", "seosansi");
    this.district.put("당진군", "dangjingun");
    this.district.put("예산군", "yesangun");
    this.district.put("아산시", "asansi");
    this.district.put("천안시", "cheonansi");
    this.district.put("홍성군", "hongsunggun");
    this.district.put("보령시", "boryeongsi");
    this.district.put("청양군", "chungyanggun");
    this.district.put("공주시", "kongjusi");
    this.district.put("연기군", "yeonkigun");
    this.district.put("부여군", "buyeogun");
    this.district.put("계룡시", "kyeryongsi");
    this.district.put("논산시", "nonsansi");
    this.district.put("금산군", "kumsangun");
    this.district.put("서천군", "seochungun");
  }
  
  private void setChoongbuk() {
    this.district = new HashMap<>(12);
    this.district.put("진천군", "jinchungun");
    this.district.put("음성군", "eumsunggun");
    this.district.put("충주시", "chungjusi");
    this.district.put("제천시", "jaecheonsi");
    this.district.put("단양군", "danyanggun");
    this.district.put("증평군", "jeungpyeongun");
    this.district.put("괴산군", "koisangun");
    this.district.put("청주시", "cheongjusi");
    this.district.put("청원군", "cheongwongun");
    this.district.put("보은군", "boeungun");
    this.district.put("옥천군", "okcheongun");
    this.district.put("영동군", "youngdonggun");
  }
  
  /**
   * All five keys and codes here also occur in INCHON's map; for example, "서구" maps to "seogu" in
   * both. A key or code alone therefore does not identify the region.
   */
  private void setDaejeon() {
    this.district = new HashMap<>(5);
    this.district.put("유성구", "yusunggu");
    this.district.put("대덕구", "daedukgu");
    this.district.put("서구", "seogu");
    this.district.put("중구", "junggu");
    this.district.put("동구", "donggu");
  }
  
  private void setJeonbuk() {
    this.district = new HashMap<>(14);
    this.district.put("군산시", "gunsansi");
    this.district.put("익산시", "iksansi");
    this.district.put("완주군", "wanjugun");
    this.district.put("김제시", "kimjesi");
    this.district.put("전주시", "jeonjusi");
    this.district.put("진안군", "jinangun");
    this.district.put("무주군", "mujugun");
    this.district.put("부안군", "buangun");
    this.district.put("정읍시", "jeongeubsi");
    this.district.put("임실군", "imsilgun");
    this.district.put("장수군", "jangsugun");
    this.district.put("고창군", "kochanggun");
    this.district.put("순창군", "sunchanggun");
    this.district.put("남원시", "namwonsi");
  }
  
  private void setJeonnam() {
    this.district = new HashMap<>(22);
    this.district.put("영광군", "youngkwanggun");
    this.district.put("장성군", "jangsunggun");
    this.district.put("담양군", "damyanggun");
    this.district.put("곡성군", "koksunggun");
    this.district.put("구례군", "guryegun");
    this.district.put("함평군", "hampyeonggun");
    this.district.put("무안군", "muangun");
    this.district.put("나주시", "najusi");
    this.district.put("화순군", "hwasungun");
    this.district.put("순천시", "sucheongun");
    this.district.put("광양시", "kwangyangsi");
    this.district.put("신안군", "sinangun");
    this.district.put("목포시", "mokphosi");
    this.district.put("영암군", "youngamgun");
    this.district.put("장흥군", "jangheunggun");
    this.district.put("보성군", "bosunggun");
    this.district.put("진도군", "jindogun");
    this.district.put("해남군", "haenamgun");
    this.district.put("강진군", "kangjingun");
    this.district.put("완도군", "wandogun");
    this.district.put("고흥군", "koheunggun");
    this.district.put("여수시", "yeosusi");
  }
  
  /**
   * Twenty-four puts, matching the capacity argument. Keys are plain strings, so a lookup needs
   * the exact Korean name, with no trimming or normalisation.
   */
  private void setKyeongbuk() {
    this.district = new HashMap<>(24);
    this.district.put("울릉군", "wooreunggun");
    this.district.put("독도", "dokdo");
    this.district.put("문경시", "moonkyeongsi");
    this.district.put("예천군", "yecheongun");
    this.district.put("영주시", "youngjusi");
    this.district.put("봉화군", "bonghwagun");
    this.district.put("울진군", "wooljingun");
    this.district.put("영양군", "youngyanggun");
    this.district.put("안동시", "andongsi");
    this.district.put("상주시", "sangjusi");
    this.district.put("의성군", "eusunggun");
    this.district.put("청송군", "cheongsonggun");
    this.district.put("영덕군", "youngdukgun");
    this.district.put("구미시", "kumisi");
    this.district.put("군위군", "kunwigun");
    this.district.put("김천시", "kimchunsi");
    this.district.put("성주군", "sungjugun");
    this.district.put("영천시", "youngchonsi");
    this.district.put("포항시", "phohangsi");
    this.district.put("경산시", "kyeongsansi");
    this.district.put("경주시", "kyeongjusi");
    this.district.put("고령군", "koryeonggun");
    this.district.put("청도군", "cheongdogun");
    this.district.put("칠곡군", "chilgokgun");
  }
  
  private void setKyeongnam() {
    this.district = new HashMap<>(18);
    this.district.put("거창군", "keochanggun");
    this.district.put("함양군", "hanyanggun");
    this.district.put("합천군", "habchungun");
    this.district.put("산청군", "sanchunggun");
    this.district.put("의령군", "euryeonggun");
    this.district.put("밀양시", "milyangsi");
    this.district.put("양산시", "yangsansi");
    this.district.put("하동군", "hadonggun");
    this.district.put("진주시", "jinjusi");
    this.district.put("마산시", "masansi");
    this.district.put("창원시", "changwonsi");
    this.district.put("김해시", "kimhaesi");
    this.district.put("진해시", "jinhaesi");
    this.district.put("사천시", "sacheonsi");
    // Same key and code as the KANGWON entry, so a reverse lookup by code alone cannot tell these
    // two regions apart.
    this.district.put("고성군", "kosunggun");
    this.district.put("남해군", "namhaegun");
    this.district.put("통영시", "tongyoungsi");
    this.district.put("거제시", "keojesi");
  }
  
  private void setKwangju() {
    this.district = new HashMap<>(5);
    this.district.put("광산구", "kwangsangu");
    this.district.put("북구", "bukgu");
    this.district.put("서구", "seogu");
    this.district.put("남구", "namgu");
    this.district.put("동구", "donggu");
  }
  
  private void setDaegu() {
    this.district = new HashMap<>(8);
    this.district.put("북구", "bukgu");
    this.district.put("동구", "donggu");
    this.district.put("서구", "seogu");
    this.district.put("중구", "junggu");
    this.district.put("남구", "namgu");
    this.district.put("수성구", "susunggu");
    this.district.put("달서구", "dalseogu");
    this.district.put("달성군", "dalsunggun");
  }
  
  private void setWoolsan() {
    this.district = new HashMap<>(5);
    this.district.put("울주군", "wooljugun");
    this.district.put("북구", "bukgu");
    this.district.put("중구", "junggu");
    this.district.put("남구", "namgu");
    this.district.put("동구", "donggu");
  }
  
  /**
   * Sixteen entries. Keys such as 북구, 서구 and 남구 repeat in other regions' maps with identical
   * codes.
   */
  private void setBusan() {
    this.district = new HashMap<>(16);
    this.district.put("기장군", "kijanggun");
    this.district.put("금정구", "kumjunggu");
    this.district.put("북구", "bukgu");
    this.district.put("동래구", "dongraegu");
    this.district.put("연제구", "yeonjegu");
    this.district.put("해운대구", "haeundaegu");
    this.district.put("수영구", "suyounggu");
    this.district.put("부산진구", "busanjingu");
    this.district.put("사상구", "sasanggu");
    this.district.put("사하구", "sahagu");
    this.district.put("서구", "seogu");
    this.district.put("동구", "donggu");
    this.district.put("중구", "junggu");
    this.district.put("남구", "namgu");
    this.district.put("영도구", "youngdogu");
    this.district.put("강서구", "kangseogu");
  }
  
  /**
   * Smallest table, with two entries and capacity two. It is filled the same way as the others, so
   * getDistrict on JEJU returns a non-null map.
   */
  private void setJeju() {
    this.district = new HashMap<>(2);
    this.district.put("제주시", "jejusi");
    this.district.put("서귀포시", "seoguiposi");
  }
}
