/*
 * Immutable holder for one TextWrapper content value, set once by the constructor.
 */
package net.calnolix.bestapp.logic.pojo;

public final class BaseResponse{
	private final TextWrapper content;

	public BaseResponse(TextWrapper content){
		this.content = content;
	}

	public final TextWrapper getContent(){
		return content;
	}
}
