package org.melrovex.users.server.avatar;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Optional;

import org.melrovex.users.server.db.UserDto;

/**
 * The avatar is the hex MD5 hash of the trimmed, lower-cased email, the key that avatar services use.
 */
public class AvatarResolverImpl implements AvatarResolver {

  @Override
  public Optional<String> create(UserDto user) {
    // A null email gives no avatar. Locale.ENGLISH keeps lower-casing independent of the default
    // locale, and HexFormat.of() yields 32 lower-case hex digits.
    return Optional.ofNullable(user.getEmail()).map(email -> HexFormat.of().formatHex(md5(email.trim().toLowerCase(Locale.ENGLISH))));
  }

  private static byte[] md5(String value) {
    try {
      return MessageDigest.getInstance("MD5").digest(value.getBytes(UTF_8));
    } catch (NoSuchAlgorithmException e) {
      // Java platforms must provide MD5, so this is not expected to happen.
      throw new IllegalStateException(e);
    }
  }
}
