/*
 * Holds the signed-in user's profile and session. Every field except sessionid has a setter, so
 * the session ID comes only from whatever fills the fields directly. Profile edits and the saved
 * password go through the setters.
 */
package yzh.cd.selberex.entity;

/**
 * 当前登录用户，登录接口返回的content由Gson按字段名填入。pwd不由服务器返回，登录后由客户端写入明文密码。
 */
public class Me {

	private String username		;//用户名（手机号）
	private String sessionid		;//会话ID
	private String nickname		;//昵称
	private String headpic		;//头像地址
	private String agegroup		;//年龄层
	/**
	 * Kept as text, so compare it against "0" or "1" as strings.
	 */
	private String gender		;//性别 0男 1女
	private String pwd		;//明文密码（客户端保存）

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getSessionid() {
		return sessionid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public String getAgegroup() {
		return agegroup;
	}
	public void setAgegroup(String agegroup) {
		this.agegroup = agegroup;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
