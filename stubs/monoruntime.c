/*
 * Stand-in for the native side of the Mono runtime: binds the native methods that a peer names in
 * its __md_methods to one generic function, through a libffi closure for each signature; that
 * function boxes the arguments and hands the call to mono.android.Runtime.call with the managed
 * type and the handler of its entry.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	ffi_cif cif;
	ffi_type **types;
	char *kinds;
	int count;
	jclass runtime;
	jmethodID call;
	jobject managed_type, handler;
} binding;

static jobject box (JNIEnv *env, char kind, void *value)
{
	jvalue v;
	jclass type;
	const char *signature;

	if (kind == 'I') {
		v.i = *(jint *) value;
		type = (*env)->FindClass (env, "java/lang/Integer");
		signature = "(I)Ljava/lang/Integer;";
	} else if (kind == 'F') {
		v.f = *(jfloat *) value;
		type = (*env)->FindClass (env, "java/lang/Float");
		signature = "(F)Ljava/lang/Float;";
	} else
		return *(jobject *) value;
	return (*env)->CallStaticObjectMethodA (env, type, (*env)->GetStaticMethodID (env, type, "valueOf", signature), &v);
}

/* values: the JNIEnv, the instance, then the method's arguments */
static void forward (ffi_cif *cif, void *result, void **values, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) values [0];
	jobjectArray args = (*env)->NewObjectArray (env, b->count, (*env)->FindClass (env, "java/lang/Object"), NULL);

	for (int i = 0; i < b->count; i++)
		(*env)->SetObjectArrayElement (env, args, i, box (env, b->kinds [i], values [i + 2]));
	(*env)->CallStaticVoidMethod (env, b->runtime, b->call, b->managed_type, b->handler, *(jobject *) values [1], args);
}

/* One kind a parameter: I, F, or L for any object or array; -1 for what the peers never pass. */
static int parameters (const char *signature, char *kinds)
{
	int count = 0;
	const char *p = signature + 1;

	while (*p != ')') {
		char kind = *p == '[' ? 'L' : *p;
		while (*p == '[')
			p++;
		if (*p == 'L')
			p = strchr (p, ';');
		else if (kind != 'L' && kind != 'I' && kind != 'F')
			return -1;
		p++;
		kinds [count++] = kind;
	}
	return strcmp (p, ")V") == 0 ? count : -1;
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass runtime, jclass type,
	jstring name, jstring signature, jstring managed_type, jstring handler)
{
	const char *n = (*env)->GetStringUTFChars (env, name, NULL);
	const char *s = (*env)->GetStringUTFChars (env, signature, NULL);
	binding *b = calloc (1, sizeof (binding));
	void *code;
	ffi_closure *closure;

	b->kinds = malloc (strlen (s));
	b->count = parameters (s, b->kinds);
	if (b->count < 0) {
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/IllegalArgumentException"), s);
		goto done;
	}
	b->types = malloc ((b->count + 2) * sizeof (ffi_type *));
	b->types [0] = b->types [1] = &ffi_type_pointer;
	for (int i = 0; i < b->count; i++)
		b->types [i + 2] = b->kinds [i] == 'I' ? &ffi_type_sint32 : b->kinds [i] == 'F' ? &ffi_type_float : &ffi_type_pointer;
	ffi_prep_cif (&b->cif, FFI_DEFAULT_ABI, b->count + 2, &ffi_type_void, b->types);
	closure = ffi_closure_alloc (sizeof (ffi_closure), &code);
	ffi_prep_closure_loc (closure, &b->cif, forward, b, code);
	b->runtime = (*env)->NewGlobalRef (env, runtime);
	b->call = (*env)->GetStaticMethodID (env, runtime, "call", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)V");
	b->managed_type = (*env)->NewGlobalRef (env, managed_type);
	b->handler = (*env)->NewGlobalRef (env, handler);

	/* throws NoSuchMethodError when the class has no native method of that name and signature */
	JNINativeMethod method = { (char *) n, (char *) s, code };
	(*env)->RegisterNatives (env, type, &method, 1);
done:
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, s);
}
