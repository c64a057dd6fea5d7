package jp.bravivan.controller;

import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;

import org.hibernate.validator.internal.engine.ConstraintViolationImpl;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

public class UMessage {

	/**
	 * バリデーションMessege変換
	 * 
	 * @param errors
	 * @param actionErrors
	 * @return
	 */
	public static ActionMessages bindErrors(BindingResult errors, ActionMessages actionErrors) {
		ActionMessages retMessages = actionErrors;
		// Null or error-free bindings return actionErrors unchanged, which can itself be null.
		if (errors != null && errors.hasErrors()) {
			ConstraintViolationImpl constraint;
			if (retMessages == null)
				retMessages = new ActionMessages();

			for (ObjectError oe : errors.getAllErrors()) {
				String msg = oe.getDefaultMessage();
				if (msg != null && oe.contains(ConstraintViolationImpl.class)) {
					constraint = oe.unwrap(ConstraintViolationImpl.class);
					String code = constraint.getMessageTemplate();
					// Keeps the template key instead of the resolved text: "{user.required}"
					// becomes "user.required". A null default message stays null.
					msg = code.replace("{", "").replace("}", "");
				} else if (msg != null) {
					// An error not from bean validation, such as a type conversion failure, is keyed
					// by its error code, e.g. "typeMismatch".
					msg = oe.getCode();
				}
				ActionMessage actMsg = new ActionMessage(msg);
				// Messages are grouped under the bound object's name, not the field name.
				retMessages.add(oe.getObjectName(), actMsg);
			}
		}
		return retMessages;
	}

}
